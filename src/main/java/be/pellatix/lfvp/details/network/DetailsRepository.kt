package be.pellatix.lfvp.details.network

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.network.mapper.DetailsResponseToDetailsMapper
import be.pellatix.lfvp.errorhandling.models.LfvpError
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import java.net.UnknownHostException

class DetailsRepository(
    private val mapper: DetailsResponseToDetailsMapper,
    private val detailsApi: DetailsApi,
) {

    suspend fun getDetailsFromNetwork(platformName: String, assetId: String, seasonIndex: Int?): Either<DetailError, Details> {
        return either {
            // Network failures are logged, then wrapped in DetailError.Remote. A Left from the
            // mapper ends the block as well.
            val response = Either.catch { detailsApi.getDetailsData(platformName, assetId, seasonIndex) }
                .mapLeft { toLfvpError(it) }
                .onLeft { logError(it) }
                .mapLeft { DetailError.Remote(it) }
                .bind()
            mapper.map(response).bind()
        }
    }

    // Maps a failed network call to the app's error model.
    private fun toLfvpError(throwable: Throwable): LfvpError {
        return if (throwable is HttpException) {
            val response = throwable.response()
            // requestId is null when the exception carries no response.
            val requestId = if (response != null) response.raw().headers["akamai-request-id"] else null
            when (val code = throwable.code()) {
                401 -> LfvpError.Unauthorized(throwable.url(), requestId)
                // A 404 always yields NotFound. A missing body, invalid JSON or a missing
                // "message" field is logged and falls back to Generic, and only a blank body skips
                // parsing.
                404 -> either<String, LfvpError.NotFound> {
                    // An HTTP error body can be read only once, so it is read into a local here.
                    val errorBody = response?.errorBody()?.string()
                    if (errorBody == null) {
                        raise("No error body found")
                    }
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
        } else if (throwable is UnknownHostException) {
            LfvpError.NoNetwork
        } else {
            LfvpError.Generic(throwable.message)
        }
    }

    private fun logError(error: LfvpError) {
        // The when covers every LfvpError subtype as an expression, so a new subtype does not
        // compile until it gets a branch here.
        val message = when (error) {
            is LfvpError.ForcedUpdate -> "Forced Update received"
            is LfvpError.Generic -> error.msg ?: "Generic error"
            is LfvpError.GenericHttp ->
                "HTTP " + error.httpStatusCode + "\n" + error.requestUrl + "\n" + error.errorBody + "\n"
            LfvpError.NoNetwork -> "No network"
            is LfvpError.NotFound.Age -> "Age restricted"
            is LfvpError.NotFound.Generic -> "404\n" + error.requestUrl + "\n"
            is LfvpError.NotFound.Kids -> "Kids profile"
            is LfvpError.ProfileIssue -> "Profile issue"
            is LfvpError.Unauthorized -> "401\n" + error.requestUrl + "\n"
        }
        Timber.e(Exception(message))
    }

    private fun HttpException.url(): String? = response()?.raw()?.request?.url?.toString()

    private fun JSONObject.getStringOrNull(name: String): String? = if (isNull(name)) null else getString(name)
}
