/*
 * Moshi model for the validation POST reply, holding only its success flag.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountValidationSaveResponse(
    @Json(name = "success")
    val success: Boolean,
)
