/*
 * Implements ValidateAccountResponse with one required string that maps to the JSON key type.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OkAccountValidationResponse(
    @Json(name = "type") val type: String,
) : ValidateAccountResponse
