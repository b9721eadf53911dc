/*
 * Holds one account-validation response: a type string, a background image URL and four screen
 * objects, usable wherever a ValidateAccountResponse is expected.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses SetHomeLocationAccountValidationResponseJsonAdapter to read and write this class.
 */
@JsonClass(generateAdapter = true)
data class SetHomeLocationAccountValidationResponse(
    @Json(name = "type") val type: String,
    @Json(name = "backgroundImageUrl") val backgroundImageUrl: String,
    @Json(name = "intro") val intro: SetHomeLocationStartScreen,
    @Json(name = "locationRequest") val locationRequest: SetHomeLocationRequestConfirmationScreen,
    @Json(name = "locationConfirm") val locationConfirm: ServerConfirmationScreen,
    @Json(name = "locationComplete") val locationComplete: ClientConfirmationScreen,
) : ValidateAccountResponse
