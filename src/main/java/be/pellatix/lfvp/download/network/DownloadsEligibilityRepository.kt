package be.pellatix.lfvp.download.network

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import be.pellatix.lfvp.download.domain.DownloadRedirectionError
import be.pellatix.lfvp.download.domain.DownloadsEligibility
import be.pellatix.lfvp.errorhandling.models.LfvpError
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import java.net.UnknownHostException

class DownloadsEligibilityRepository(private val api: DownloadsEligibilityApi) {

    suspend fun fetchDownloadEligibility(): Either<DownloadRedirectionError, DownloadsEligibility> {
        return either {
            val response = Either.catch {
                // the platform of the config is always VTM_GO
                api.fetchDownloadsEligibility("VTM_GO")
            }.mapLeft { throwable ->
                if (throwable is HttpException) {
                    val httpResponse = throwable.response()
                    val requestId = if (httpResponse != null) httpResponse.raw().headers["akamai-request-id"] else null
                    val code = throwable.code()
                    val error: LfvpError = when (code) {
                        401 -> LfvpError.Unauthorized(throwable.url(), requestId)
                        404 -> either<String, LfvpError.NotFound> {
                            val errorBody = httpResponse?.errorBody()?.string() ?: raise("No error body found")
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
                        }.onLeft { Timber.e(Exception(it)) }
                            .getOrElse { LfvpError.NotFound.Generic(throwable.url(), requestId) }
                        426 -> LfvpError.ForcedUpdate(requestId)
                        488 -> LfvpError.ProfileIssue(requestId)
                        else -> LfvpError.GenericHttp(throwable.url(), httpResponse?.errorBody()?.string(), requestId, code)
                    }
                    error
                } else if (throwable is UnknownHostException) {
                    LfvpError.NoNetwork
                } else {
                    LfvpError.Generic(throwable.message)
                }
            }.onLeft { error ->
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
            }.mapLeft { DownloadRedirectionError.Remote(it) }
                .bind()
            response.toDownloadsEligibility().bind()
        }
    }

    private fun HttpException.url(): String? = response()?.raw()?.request?.url?.toString()

    private fun JSONObject.getStringOrNull(name: String): String? = if (isNull(name)) null else getString(name)
}
