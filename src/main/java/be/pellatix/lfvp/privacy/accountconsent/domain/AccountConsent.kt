/*
 * Holds an account's privacy consent as a TCF consent string plus one Boolean flag per consent
 * category, with a fixed fallback value kept in the companion object. It has no logic of its own;
 * being a data class, it gets equality, copy and toString from its seventeen properties.
 */
package be.pellatix.lfvp.privacy.accountconsent.domain

/**
 * The advertising flags are numbered 1 to 4 and 7 to 10, with no property for 5 or 6.
 */
data class AccountConsent(
    val tcfConsentString: String,
    val functional: Boolean,
    val analytics: Boolean,
    val personalisation: Boolean,
    val marketing: Boolean,
    val socialMedia: Boolean,
    val targetedAdvertising: Boolean,
    val nonPersonalisedAds: Boolean,
    val advertising1: Boolean,
    val advertising2: Boolean,
    val advertising3: Boolean,
    val advertising4: Boolean,
    val advertising7: Boolean,
    val advertising8: Boolean,
    val advertising9: Boolean,
    val advertising10: Boolean,
    val geolocation: Boolean,
) {
    companion object {
        // Only functional and analytics consent granted
        @JvmField
        val MINIMUM_CONSENT = AccountConsent(
            tcfConsentString = "CP6ywkAP6ywkAGbABAENAQEgAAAAAAAAAAIgAAAAAAAA.YAAAAAAAAAAA",
            functional = true,
            analytics = true,
            personalisation = false,
            marketing = false,
            socialMedia = false,
            targetedAdvertising = false,
            nonPersonalisedAds = false,
            advertising1 = false,
            advertising2 = false,
            advertising3 = false,
            advertising4 = false,
            advertising7 = false,
            advertising8 = false,
            advertising9 = false,
            advertising10 = false,
            geolocation = false,
        )
    }
}
