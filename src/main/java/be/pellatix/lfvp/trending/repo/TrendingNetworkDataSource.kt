package be.pellatix.lfvp.trending.repo

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.network.TrendingApi
import java.net.UnknownHostException
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

/**
 * The trending feed and the filtered feed of one program from the backend, mapped to the domain;
 * failures become the LfvpError the screens show.
 */
class TrendingNetworkDataSource(private val trendingApi: TrendingApi) {

    suspend fun fetchTrendingData(pageId: String?): Either<LfvpError, TrendingPage> {
        return either {
            val response = Either.catch { trendingApi.getTrendingData("VTM_GO", pageId) }
                .mapLeft { throwable ->
                    val error: LfvpError = when (throwable) {
                        is HttpException -> {
                            val httpResponse = throwable.response()
                            // The request id is null when there is no response or the header is
                            // absent. It is attached to every HTTP error so failures can be
                            // matched in logs.
                            val requestId = httpResponse?.raw()?.headers?.get("akamai-request-id")
                            when (val code = throwable.code()) {
                                401 -> LfvpError.Unauthorized(url(throwable), requestId)
                                // A 404 is refined from its body. A blank body gives Generic
                                // without logging. A missing body, invalid JSON or a missing
                                // "message" raises a String, which is logged and then replaced by
                                // Generic. Only cause "AGE" or "KIDS_PROFILE" gives a specific
                                // NotFound.
                                404 -> {
                                    val notFound = either<String, LfvpError.NotFound> {
                                        // The OkHttp error body can be read only once, so each
                                        // branch reads it at most once.
                                        val body = httpResponse?.errorBody()?.string() ?: raise("No error body found")
                                        if (body.isBlank()) {
                                            LfvpError.NotFound.Generic(url(throwable), requestId)
                                        } else {
                                            val json = Either.catch { JSONObject(body) }
                                                .mapLeft { "Could not parse $body to a valid JSON" }
                                                .bind()
                                            val message = getStringOrNull(json, "message")
                                                ?: raise("no 'message' property found in JSON")
                                            when (getStringOrNull(json, "cause")) {
                                                "AGE" -> LfvpError.NotFound.Age(message, requestId)
                                                "KIDS_PROFILE" -> LfvpError.NotFound.Kids(message, requestId)
                                                else -> LfvpError.NotFound.Generic(url(throwable), requestId)
                                            }
                                        }
                                    }
                                    notFound.onLeft { Timber.e(Exception(it)) }
                                    notFound.getOrElse { LfvpError.NotFound.Generic(url(throwable), requestId) }
                                }
                                // These two results depend only on the status code; no body is
                                // read.
                                426 -> LfvpError.ForcedUpdate(requestId)
                                488 -> LfvpError.ProfileIssue(requestId)
                                else -> LfvpError.GenericHttp(url(throwable), httpResponse?.errorBody()?.string(), requestId, code)
                            }
                        }
                        is UnknownHostException -> LfvpError.NoNetwork
                        else -> LfvpError.Generic(throwable.message)
                    }
                    error
                }
                .onLeft { error ->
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
            response.bind().toDomainModel()
        }
    }

    /**
     * The error mapping repeats the one in fetchTrendingData; keep the two in step.
     */
    suspend fun fetchFilteredTrendingData(pageId: String): Either<LfvpError, TrendingPage> {
        return either {
            val response = Either.catch { trendingApi.getFilteredTrendingData("VTM_GO", pageId) }
                .mapLeft { throwable ->
                    val error: LfvpError = when (throwable) {
                        is HttpException -> {
                            val httpResponse = throwable.response()
                            val requestId = httpResponse?.raw()?.headers?.get("akamai-request-id")
                            when (val code = throwable.code()) {
                                401 -> LfvpError.Unauthorized(url(throwable), requestId)
                                404 -> {
                                    val notFound = either<String, LfvpError.NotFound> {
                                        val body = httpResponse?.errorBody()?.string() ?: raise("No error body found")
                                        if (body.isBlank()) {
                                            LfvpError.NotFound.Generic(url(throwable), requestId)
                                        } else {
                                            val json = Either.catch { JSONObject(body) }
                                                .mapLeft { "Could not parse $body to a valid JSON" }
                                                .bind()
                                            val message = getStringOrNull(json, "message")
                                                ?: raise("no 'message' property found in JSON")
                                            when (getStringOrNull(json, "cause")) {
                                                "AGE" -> LfvpError.NotFound.Age(message, requestId)
                                                "KIDS_PROFILE" -> LfvpError.NotFound.Kids(message, requestId)
                                                else -> LfvpError.NotFound.Generic(url(throwable), requestId)
                                            }
                                        }
                                    }
                                    notFound.onLeft { Timber.e(Exception(it)) }
                                    notFound.getOrElse { LfvpError.NotFound.Generic(url(throwable), requestId) }
                                }
                                426 -> LfvpError.ForcedUpdate(requestId)
                                488 -> LfvpError.ProfileIssue(requestId)
                                else -> LfvpError.GenericHttp(url(throwable), httpResponse?.errorBody()?.string(), requestId, code)
                            }
                        }
                        is UnknownHostException -> LfvpError.NoNetwork
                        else -> LfvpError.Generic(throwable.message)
                    }
                    error
                }
                .onLeft { error ->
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
            response.bind().toDomainModel()
        }
    }

    private fun url(throwable: HttpException): String? = throwable.response()?.raw()?.request?.url?.toString()

    private fun getStringOrNull(json: JSONObject, name: String): String? =
        if (json.isNull(name)) null else json.optString(name)
}
