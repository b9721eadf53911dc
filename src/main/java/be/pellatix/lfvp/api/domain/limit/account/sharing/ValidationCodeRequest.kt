package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json

/**
 * The code the user received for one of the server's code actions (EnterCodeScreen.action).
 */
data class ValidationCodeRequest(
    @Json(name = "action") val action: String,
    @Json(name = "code") val code: String,
)
