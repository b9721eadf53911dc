package be.pellatix.lfvp.privacy

/**
 * The last two flags default to AND-ing TCF purposes: targeted advertising needs all seven
 * purposes, while non-personalised ads needs every purpose except 3 and 4. They sit before
 * parameters with no default, so a caller must use named arguments to skip them. A value passed
 * explicitly replaces the derived one.
 */
data class Consent(
    val privacyUuid: String?,
    val hasPersonalisationConsent: Boolean,
    val hasMarketingConsent: Boolean,
    val hasSocialMediaConsent: Boolean,
    val tcfPurpose1StorageAndAccessData: Boolean,                 // Purpose 1 Store and/or access information on a device
    val tcfPurpose2BasicAds: Boolean,                             // Purpose 2 Select basic ads
    val tcfPurpose3PersonalizedAdsProfile: Boolean,               // Purpose 3 Create a personalised ads profile
    val tcfPurpose4PersonalizedAds: Boolean,                      // Purpose 4 Select personalised ads
    val tcfPurpose7MeasureAdsPerformance: Boolean,                // Purpose 7 Measure ad performance
    val tcfPurpose9MarketingResearch: Boolean,                    // Purpose 9 Apply market research to generate audience insights
    val tcfPurpose10ImprovementDataCollection: Boolean,           // Purpose 10 Develop and improve products
    val hasDeviceLocationConsent: Boolean,
    val hasTargetedAdvertisingConsent: Boolean
            = tcfPurpose1StorageAndAccessData
            && tcfPurpose2BasicAds
            && tcfPurpose3PersonalizedAdsProfile
            && tcfPurpose4PersonalizedAds
            && tcfPurpose7MeasureAdsPerformance
            && tcfPurpose9MarketingResearch
            && tcfPurpose10ImprovementDataCollection,
    val nonPersonalisedAds: Boolean
            = tcfPurpose1StorageAndAccessData
            && tcfPurpose2BasicAds
            && tcfPurpose7MeasureAdsPerformance
            && tcfPurpose9MarketingResearch
            && tcfPurpose10ImprovementDataCollection,
    val hasFunctionalConsent : Boolean,
    val hasAnalyticsConsent : Boolean
)
