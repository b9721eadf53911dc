package be.pellatix.advertising.userprofile.base.provider

/**
 * The device's own ids (advertising id, device id, app set id), keyed by their UserProfileIdType.
 */
fun interface DeviceInfoProvider {
    fun provideAllUserProfileIds(): Map<String, String?>
}
