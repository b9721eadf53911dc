/*
 * Holds the consent result that gets written to local preferences: a validity flag plus an
 * optional map of preference keys and values. It can be built from a fetched consent response or
 * as a fixed minimal consent. ConsentRepository.saveConsent writes either form, so the map's keys
 * become preference keys that ConsentProviderImpl later reads.
 */
package be.garnolin.privacy.privacygatesdk

import be.garnolin.privacy.privacygatesdk.client.consent.FetchConsentResponse

/**
 * A null mobileStorageData makes saveConsent leave the stored IABTCF_ and dpg-pg-backend- entries
 * untouched. A non-null map, even an empty one, replaces them.
 */
internal data class ConsentForStorage(val hasValidConsent: Boolean, val mobileStorageData: Map<String, Any>?) {
    constructor(consentResponse: FetchConsentResponse) : this(
        consentResponse.hasValidConsent, consentResponse.mobileSdkStorageData
    )

    companion object {
        // Stored as a JSON string under dpg-pg-backend-tracking-consents, which
        // ConsentProviderImpl.trackingConsents decodes into a map where only functional and
        // analytics are true.
        private const val minimalTrackingConsent = "{\n" +
                "  \"advertising1\": false,\n" +
                "  \"advertising2\": false,\n" +
                "  \"advertising3\": false,\n" +
                "  \"advertising4\": false,\n" +
                "  \"advertising7\": false,\n" +
                "  \"advertising9\": false,\n" +
                "  \"advertising10\": false,\n" +
                "  \"marketing\": false,\n" +
                "  \"functional\": true,\n" +
                "  \"deviceLocation\": false,\n" +
                "  \"analytics\": true,\n" +
                "  \"personalisation\": false,\n" +
                "  \"socialMedia\": false,\n" +
                "  \"targetedAdvertising\": false,\n" +
                "  \"nonPersonalisedAds\": false\n" +
                "}"

        // Returns a consent marked valid with a fixed map. The one TC string argument is written
        // under both IABTCF_TCString and dpg-pg-backend-tc-string, so ConsentProviderImpl.tcString
        // returns it. Numeric values are stored with putInt and all others as strings, and the
        // consent string "functional|analytics" matches the true entries of
        // minimalTrackingConsent.
        fun createMinimalConsent(
            minimalTcString: String = "CP6ywkAP6ywkAGbABAENAQEgAAAAAAAAAAIgAAAAAAAA.YAAAAAAAAAAA"
        ): ConsentForStorage {
            return ConsentForStorage(
                true, mapOf(
                    "IABTCF_VendorConsents" to "0",
                    "IABTCF_PurposeOneTreatment" to 0,
                    "IABTCF_PublisherCC" to "NL",
                    "IABTCF_PublisherConsent" to "",
                    "IABTCF_gdprApplies" to 1,
                    "IABTCF_SpecialFeaturesOptIns" to "",
                    "IABTCF_VendorLegitimateInterests" to "",
                    "IABTCF_PublisherLegitimateInterests" to "",
                    "IABTCF_PublisherCustomPurposesConsents" to "",
                    "IABTCF_TCString" to minimalTcString,
                    "IABTCF_UseNonStandardTexts" to 0,
                    "IABTCF_PolicyVersion" to 4,
                    "IABTCF_AddtlConsent" to "2~~dv.",
                    "IABTCF_PurposeConsents" to "",
                    "IABTCF_PurposeLegitimateInterests" to "",
                    "IABTCF_PublisherCustomPurposesLegitimateInterests" to "",
                    "IABTCF_CmpSdkID" to 411,
                    "IABTCF_CmpSdkVersion" to 1,
                    "dpg-pg-backend-tc-string" to minimalTcString,
                    "dpg-pg-backend-dpg-consent-string" to "functional|analytics",
                    "dpg-pg-backend-is-authenticated-consent" to "false",
                    "dpg-pg-backend-tracking-consents" to minimalTrackingConsent
                )
            )
        }
    }
}
