package be.pellatix.lfvp.analytics.tracking.api

import be.pellatix.lfvp.components.privacy.ConsentReadyListener
import be.pellatix.lfvp.privacy.Consent
import be.pellatix.tracking.base.model.TrackingConsent

/**
 * The tracking SDK as the app holds it. Each consent the privacy gate returns is passed on to the
 * SDK, mapped purpose by purpose.
 */
class DefaultTrackingSdk(
    val delegate: TrackingSdkDelegate,
    private val trackingConsentMapper: (Consent) -> TrackingConsent,
) : ConsentReadyListener {

    override fun onConsentReady(consent: Consent) {
        delegate.setConsent(trackingConsentMapper(consent))
    }
}

/**
 * The privacy gate has no content purposes (TCF 5, 6) of its own: content personalisation and
 * recommendation follow the personalisation consent.
 */
fun trackingConsentOf(consent: Consent): TrackingConsent = TrackingConsent(
    storeAndOrAccessInfoAllowed = consent.tcfPurpose1StorageAndAccessData,
    selectBasicAdsAllowed = consent.tcfPurpose2BasicAds,
    createPersonalisedAdsProfileAllowed = consent.tcfPurpose3PersonalizedAdsProfile,
    selectPersonalisedAdsAllowed = consent.tcfPurpose4PersonalizedAds,
    createPersonalisedContentProfile = consent.hasPersonalisationConsent,
    selectPersonalisedContent = consent.hasPersonalisationConsent,
    measureAdPerformanceAllowed = consent.tcfPurpose7MeasureAdsPerformance,
    applyMarketResearchAllowed = consent.tcfPurpose9MarketingResearch,
    developAndImproveProductsAllowed = consent.tcfPurpose10ImprovementDataCollection,
    contentRecommendation = consent.hasPersonalisationConsent,
    analytics = consent.hasAnalyticsConsent,
    deviceLocation = consent.hasDeviceLocationConsent,
    functional = consent.hasFunctionalConsent,
    marketing = consent.hasMarketingConsent,
    nonPersonalisedAds = consent.nonPersonalisedAds,
    personalisation = consent.hasPersonalisationConsent,
    socialMediaCookies = consent.hasSocialMediaConsent,
    targetedAdvertising = consent.hasTargetedAdvertisingConsent,
)
