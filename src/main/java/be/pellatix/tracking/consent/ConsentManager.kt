/*
 * Keeps tracking consent from either a privacy provider or a directly supplied TrackingConsent,
 * and answers ConsentReader queries from it. Each query checks the provider first and falls back
 * to the stored TrackingConsent. Both setters then notify the optional listener.
 */
package be.pellatix.tracking.consent

import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import be.garnolin.privacy.privacygatesdk.Consent as ConsentProvider

internal class ConsentManager(
    private val responseListener: TrackingResponseListener?,
) : ConsentReader {

    /**
     * Never reset once set, so after setProvider the provider is consulted first in every query.
     */
    private var consentProvider: ConsentProvider? = null
    private var trackingConsent: TrackingConsent? = null

    override fun getConsentContext(): Map<String, Boolean> {
        // Example: with a provider set, its map is returned; otherwise the TrackingConsent flags
        // map to fixed keys, and with neither source the result is empty.
        return consentProvider?.trackingConsents
            ?: trackingConsent?.run {
                mapOf(
                    "advertising1" to storeAndOrAccessInfoAllowed,
                    "advertising2" to selectBasicAdsAllowed,
                    "advertising3" to createPersonalisedAdsProfileAllowed,
                    "advertising4" to selectPersonalisedAdsAllowed,
                    "advertising7" to measureAdPerformanceAllowed,
                    "advertising9" to applyMarketResearchAllowed,
                    "advertising10" to developAndImproveProductsAllowed,
                    "analytics" to analytics,
                    "deviceLocation" to deviceLocation,
                    "functional" to functional,
                    "marketing" to marketing,
                    "nonPersonalisedAds" to nonPersonalisedAds,
                    "personalisation" to personalisation,
                    "socialMedia" to socialMediaCookies,
                    "targetedAdvertising" to targetedAdvertising
                )
            }
            ?: emptyMap()
    }

    /**
     * Stays true after either setter has run once, since neither field is ever set back to null.
     */
    override fun isConsentSet(): Boolean {
        return (trackingConsent != null || consentProvider != null)
    }

    override fun isSnowplowAllowed(): Boolean {
        return consentProvider?.hasCustomPermission("identifiable-snowplow") ?: trackingConsent?.run {
            // All eleven flags must be true, so one false flag such as socialMediaCookies gives
            // false; with no source at all the result is false.
            storeAndOrAccessInfoAllowed &&
                selectBasicAdsAllowed &&
                createPersonalisedAdsProfileAllowed &&
                selectPersonalisedAdsAllowed &&
                createPersonalisedContentProfile &&
                selectPersonalisedContent &&
                measureAdPerformanceAllowed &&
                applyMarketResearchAllowed &&
                developAndImproveProductsAllowed &&
                contentRecommendation &&
                socialMediaCookies
        } ?: false
    }

    fun setConsent(trackingConsent: TrackingConsent) {
        this.trackingConsent = trackingConsent
        // The event is sent after the field changes, so a read it triggers sees the new consent;
        // nothing is sent when the listener is null.
        responseListener?.onEvent(TrackingResponse.Info.ConsentChanged)
    }

    fun setProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
        responseListener?.onEvent(TrackingResponse.Info.ConsentChanged)
    }
}
