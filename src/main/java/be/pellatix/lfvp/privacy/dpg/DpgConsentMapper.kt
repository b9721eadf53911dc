/*
 * Converts the privacy gate SDK's consent into the app's Consent. Custom purposes are read through
 * the SDK's purpose check, while the advertising and location flags are looked up by key in its
 * tracking-consents map.
 */
package be.pellatix.lfvp.privacy.dpg

import be.pellatix.lfvp.privacy.Consent

import timber.log.Timber

/**
 * A key missing from the map counts as no consent and is logged as an error; for example, a map
 * without "deviceLocation" yields false.
 */
internal fun getConsent(key: String, consents: Map<String, Boolean>): Boolean = consents[key] ?: run {
    val message = "Could not find consent '$key'"
    Timber.e(Exception(message))
    false
}

fun be.garnolin.privacy.privacygatesdk.Consent.toLfvpConsent(): Consent {
    val map = trackingConsents
    val id = consentId
    val analyticsAllowed = isCustomPurposeAllowed("analytics")
    val functionalAllowed = isCustomPurposeAllowed("functional")
    val personalisationAllowed = isCustomPurposeAllowed("personalisation")
    val marketingAllowed = isCustomPurposeAllowed("marketing")
    val socialMediaAllowed = isCustomPurposeAllowed("social-media")

    // The arguments up to the location flag are positional, so their order must follow Consent's
    // constructor exactly.
    return Consent(
        id,
        personalisationAllowed,
        marketingAllowed,
        socialMediaAllowed,
        getConsent("advertising1", map),
        getConsent("advertising2", map),
        getConsent("advertising3", map),
        getConsent("advertising4", map),
        getConsent("advertising7", map),
        getConsent("advertising9", map),
        getConsent("advertising10", map),
        getConsent("deviceLocation", map),
        hasFunctionalConsent = functionalAllowed,
        hasAnalyticsConsent = analyticsAllowed,
    )
}
