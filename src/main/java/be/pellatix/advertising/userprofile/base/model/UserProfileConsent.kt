package be.pellatix.advertising.userprofile.base.model

/**
 * The TCF purposes the user-profile SDK rests on: 1 (store and/or access information on a device),
 * 3 (create a personalised ads profile) and 4 (select personalised ads).
 */
data class UserProfileConsent(
    val storeAndOrAccessInfoAllowed: Boolean,
    val createPersonalisedAdsProfileAllowed: Boolean,
    val selectPersonalisedAdsAllowed: Boolean,
) {
    /**
     * The dmoi is kept on the device and selects personalised ads, so it needs all three purposes.
     */
    val isDmoiAllowed: Boolean
        get() = storeAndOrAccessInfoAllowed && createPersonalisedAdsProfileAllowed && selectPersonalisedAdsAllowed

    /**
     * The device's properties go into the ads profile: purposes 1 and 3.
     */
    val isDeviceClassAllowed: Boolean
        get() = storeAndOrAccessInfoAllowed && createPersonalisedAdsProfileAllowed
}
