package be.pellatix.advertising.userprofile.base

/**
 * What the SDK reads of the consent before it fetches or gives ids.
 */
abstract class ConsentReader {
    abstract val hasConsent: Boolean

    abstract fun isDeviceClassAllowed(): Boolean
}
