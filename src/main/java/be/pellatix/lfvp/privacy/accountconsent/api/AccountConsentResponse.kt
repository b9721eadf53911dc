/*
 * Models the account consent payload as immutable Moshi-mapped values: one consent string plus a
 * nested block of per-purpose boolean flags.
 */
package be.pellatix.lfvp.privacy.accountconsent.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both properties are non-null, so a payload missing either key fails to parse rather than
 * producing a partial object.
 */
@JsonClass(generateAdapter = true)
data class AccountConsentResponse(
    val tcfConsentString: String,
    val trackingConsents: TrackingConsentsResponse,
) {
    @JsonClass(generateAdapter = true)
    data class TrackingConsentsResponse(
        val functional: Boolean,
        val analytics: Boolean,
        val personalisation: Boolean,
        val marketing: Boolean,
        @Json(name = "social_media")
        val socialMedia: Boolean,
        @Json(name = "targeted_advertising")
        val targetedAdvertising: Boolean,
        @Json(name = "non-personalised_ads")
        val nonPersonalisedAds: Boolean,
        @Json(name = "advertising_1")
        val advertising1: Boolean,
        @Json(name = "advertising_2")
        val advertising2: Boolean,
        @Json(name = "advertising_3")
        val advertising3: Boolean,
        @Json(name = "advertising_4")
        val advertising4: Boolean,
        @Json(name = "advertising_7")
        val advertising7: Boolean,
        @Json(name = "advertising_8")
        val advertising8: Boolean,
        @Json(name = "advertising_9")
        val advertising9: Boolean,
        @Json(name = "advertising_10")
        val advertising10: Boolean,
        val geolocation: Boolean,
    )
}
