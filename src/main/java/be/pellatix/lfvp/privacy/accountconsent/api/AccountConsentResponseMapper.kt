/*
 * Converts the account-consent API response into the domain AccountConsent by copying its TCF
 * consent string and its tracking flags.
 */
package be.pellatix.lfvp.privacy.accountconsent.api

import be.pellatix.lfvp.privacy.accountconsent.domain.AccountConsent

/**
 * Every domain field is taken unchanged from the response field with the same name; nothing is
 * defaulted or renamed, so adding a flag to either class needs a matching line here.
 */
fun AccountConsentResponse.map(): AccountConsent = AccountConsent(
    tcfConsentString = tcfConsentString,
    functional = trackingConsents.functional,
    analytics = trackingConsents.analytics,
    personalisation = trackingConsents.personalisation,
    marketing = trackingConsents.marketing,
    socialMedia = trackingConsents.socialMedia,
    targetedAdvertising = trackingConsents.targetedAdvertising,
    nonPersonalisedAds = trackingConsents.nonPersonalisedAds,
    advertising1 = trackingConsents.advertising1,
    advertising2 = trackingConsents.advertising2,
    advertising3 = trackingConsents.advertising3,
    advertising4 = trackingConsents.advertising4,
    advertising7 = trackingConsents.advertising7,
    advertising8 = trackingConsents.advertising8,
    advertising9 = trackingConsents.advertising9,
    advertising10 = trackingConsents.advertising10,
    geolocation = trackingConsents.geolocation,
)
