package be.pellatix.tracking.base.model

/**
 * The consent the app gives the SDK, purpose by purpose, when no consent provider is set.
 */
data class TrackingConsent(
    val storeAndOrAccessInfoAllowed: Boolean,
    val selectBasicAdsAllowed: Boolean,
    val createPersonalisedAdsProfileAllowed: Boolean,
    val selectPersonalisedAdsAllowed: Boolean,
    val createPersonalisedContentProfile: Boolean,
    val selectPersonalisedContent: Boolean,
    val measureAdPerformanceAllowed: Boolean,
    val applyMarketResearchAllowed: Boolean,
    val developAndImproveProductsAllowed: Boolean,
    val contentRecommendation: Boolean,
    val analytics: Boolean,
    val deviceLocation: Boolean,
    val functional: Boolean,
    val marketing: Boolean,
    val nonPersonalisedAds: Boolean,
    val personalisation: Boolean,
    val socialMediaCookies: Boolean,
    val targetedAdvertising: Boolean,
)
