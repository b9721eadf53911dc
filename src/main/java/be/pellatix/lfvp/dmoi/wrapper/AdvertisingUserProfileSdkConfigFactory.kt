package be.pellatix.lfvp.dmoi.wrapper

/**
 * Gives the user-profile SDK's config; the wrapper calls it once, when the SDK is first used.
 */
fun interface AdvertisingUserProfileSdkConfigFactory {
    fun create(): AdvertisingUserProfileSdkConfig
}
