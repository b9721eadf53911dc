package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Account validation response when the account is not valid for the current location.
 */
@JsonClass(generateAdapter = true)
data class NonHomeLocationAccountValidationResponse(
    @Json(name = "type") val type: String,
    @Json(name = "backgroundImageUrl") val backgroundImageUrl: String,

    /**
     * Title of the screen
     */
    @Json(name = "title") val title: String,

    /**
     * The description as a list of texts.
     */
    @Json(name = "description") val description: List<String>,

    @Json(name = "isThisYourAccount") val isThisYourAccount: String,

    /**
     * Actions for the user to choose from
     */
    @Json(name = "actions") val actions: NonHomeLocationActions
) : ValidateAccountResponse
