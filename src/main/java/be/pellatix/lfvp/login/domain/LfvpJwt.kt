package be.pellatix.lfvp.login.domain

import android.util.Base64

import arrow.core.Either

import org.json.JSONObject

/**
 * The claims the app reads from the LFVP token: the account id ("sub") and the beta flag
 * ("betaUser"). The signature is the backend's to check; the app only reads the payload.
 */
class LfvpJwt(
    val accountId: String?,
    val isBetaUser: Boolean,
) {
    companion object {
        fun parse(token: String): Either<Throwable, LfvpJwt> = Either.catch {
            val parts = token.split('.')
            require(parts.size == 3) { "Not a JWT: ${parts.size} parts" }
            val payload = JSONObject(
                String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING), Charsets.UTF_8)
            )
            LfvpJwt(
                accountId = payload.optString("sub").takeIf { it.isNotEmpty() },
                isBetaUser = payload.optBoolean("betaUser", false),
            )
        }
    }
}
