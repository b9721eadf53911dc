/*
 * Repeats the domain consent fields one for one as a Moshi-serialisable entity for the repository
 * layer.
 */
package be.pellatix.lfvp.privacy.accountconsent.repository.entity

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this adapter at compile time; since no property is nullable or defaulted,
 * JSON missing any key fails to parse.
 */
@JsonClass(generateAdapter = true)
data class AccountConsentEntity(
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
    val geolocation: Boolean
)
