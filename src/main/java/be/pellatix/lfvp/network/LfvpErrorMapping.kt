package be.pellatix.lfvp.network

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import be.pellatix.lfvp.config.getStringOrNull
import be.pellatix.lfvp.errorhandling.models.LfvpError
import java.net.UnknownHostException
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

/**
 * Maps a failed backend call to the app's error model: 401, 404, 426 and 488 have dedicated
 * errors and every other HTTP status is GenericHttp; an unresolved host means no network, and any
 * other throwable becomes Generic with its message.
 */
fun lfvpErrorOf(throwable: Throwable): LfvpError = when (throwable) {
    is HttpException -> {
        val response = throwable.response()
        // Null when there is no response or the header is absent.
        val requestId = response?.headers()?.get("akamai-request-id")
        when (val code = throwable.code()) {
            401 -> LfvpError.Unauthorized(throwable.url(), requestId)
            // A missing body, invalid JSON or a missing "message" is logged and falls back to
            // NotFound.Generic; a blank body goes straight to NotFound.Generic without logging.
            404 -> either<String, LfvpError.NotFound> {
                // An HTTP error body can be read only once, so it is read into a local here.
                val errorBody = response?.errorBody()?.string() ?: raise("No error body found")
                if (errorBody.isBlank()) {
                    LfvpError.NotFound.Generic(throwable.url(), requestId)
                } else {
                    val json = Either.catch { JSONObject(errorBody) }
                        .mapLeft { "Could not parse $errorBody to a valid JSON" }
                        .bind()
                    val message = json.getStringOrNull("message")
                        ?: raise("no 'message' property found in JSON")
                    when (json.getStringOrNull("cause")) {
                        "AGE" -> LfvpError.NotFound.Age(message, requestId)
                        "KIDS_PROFILE" -> LfvpError.NotFound.Kids(message, requestId)
                        else -> LfvpError.NotFound.Generic(throwable.url(), requestId)
                    }
                }
            }
                .onLeft { Timber.e(Exception(it)) }
                .getOrElse { LfvpError.NotFound.Generic(throwable.url(), requestId) }
            426 -> LfvpError.ForcedUpdate(requestId)
            488 -> LfvpError.ProfileIssue(requestId)
            else -> LfvpError.GenericHttp(throwable.url(), response?.errorBody()?.string(), requestId, code)
        }
    }
    is UnknownHostException -> LfvpError.NoNetwork
    else -> LfvpError.Generic(throwable.message)
}

/**
 * Reports a mapped error to Timber with a short description; the when covers every LfvpError
 * subtype, so a new subtype does not compile until it gets a branch here.
 */
fun logLfvpError(error: LfvpError) {
    val message = when (error) {
        is LfvpError.ForcedUpdate -> "Forced Update received"
        is LfvpError.Generic -> error.msg ?: "Generic error"
        is LfvpError.GenericHttp -> "HTTP ${error.httpStatusCode}\n${error.requestUrl}\n${error.errorBody}\n"
        LfvpError.NoNetwork -> "No network"
        is LfvpError.NotFound.Age -> "Age restricted"
        is LfvpError.NotFound.Generic -> "404\n${error.requestUrl}\n"
        is LfvpError.NotFound.Kids -> "Kids profile"
        is LfvpError.ProfileIssue -> "Profile issue"
        is LfvpError.Unauthorized -> "401\n${error.requestUrl}\n"
    }
    Timber.e(Exception(message))
}
