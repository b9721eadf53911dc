package be.pellatix.lfvp.features.storefront

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.config.getStringOrNull
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.errorhandling.models.LfvpError.ForcedUpdate
import be.pellatix.lfvp.errorhandling.models.LfvpError.Generic
import be.pellatix.lfvp.errorhandling.models.LfvpError.GenericHttp
import be.pellatix.lfvp.errorhandling.models.LfvpError.NoNetwork
import be.pellatix.lfvp.errorhandling.models.LfvpError.NotFound
import be.pellatix.lfvp.errorhandling.models.LfvpError.NotFound.Age
import be.pellatix.lfvp.errorhandling.models.LfvpError.NotFound.Kids
import be.pellatix.lfvp.errorhandling.models.LfvpError.ProfileIssue
import be.pellatix.lfvp.errorhandling.models.LfvpError.Unauthorized
import be.pellatix.lfvp.navigation.NavigationApi
import be.pellatix.lfvp.navigation.NavigationResponse
import be.pellatix.lfvp.network.url
import java.net.UnknownHostException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * The storefront ids the navigation endpoint marks as disabled (classId 24 of the merged
 * PreferenceUtils, built there from the NavigationApi and the PlatformConfig).
 */
class DisabledStorefrontProvider(
    private val navigationApi: NavigationApi,
    private val platformConfig: PlatformConfig,
) {

    suspend fun disabledStorefrontIdentifiers(): Either<LfvpError, List<String>> {
        // The error is mapped and logged before bind, so a failed call ends the block and returns
        // that Left.
        return either {
            val navResponse: NavigationResponse =
                Either.catch { navigationApi.getNavigationResponse(platformConfig.zone) }
                    .mapLeft { mapError(it) }
                    .onLeft { logError(it) }
                    .bind()

            navResponse.disabledStorefronts
        }
    }

    private fun mapError(error: Throwable): LfvpError {
        // 401, 404, 426 and 488 have dedicated errors and every other HTTP status is GenericHttp.
        // An unresolved host means no network, and any other throwable becomes Generic with its
        // message, which may be null.
        return when (error) {
            is HttpException -> {
                val response = error.response()
                // Null when there is no response or the header is absent.
                val requestId = response?.headers()?.get("akamai-request-id")

                when (error.code()) {
                    401 -> Unauthorized(error.url(), requestId)
                    404 -> notFound(error, response, requestId)
                    426 -> ForcedUpdate(requestId)
                    488 -> ProfileIssue(requestId)
                    else ->
                        GenericHttp(
                            error.url(),
                            response?.errorBody()?.string(),
                            requestId,
                            error.code(),
                        )
                }
            }
            is UnknownHostException -> NoNetwork
            else -> Generic(error.message)
        }
    }

    private fun notFound(
        httpException: HttpException,
        response: Response<*>?,
        requestId: String?,
    ): LfvpError {
        // Missing bodies, unparsable JSON and a missing "message" are logged and fall back to
        // NotFound.Generic. A blank body goes straight to NotFound.Generic without logging.
        return either<String, NotFound> {
                val errorBody = response?.errorBody()?.string() ?: raise("No error body found")
                if (errorBody.isBlank()) {
                    NotFound.Generic(httpException.url(), requestId)
                } else {
                    val errorJson =
                        Either.catch { JSONObject(errorBody) }
                            .mapLeft { "Could not parse $errorBody to a valid JSON" }
                            .bind()

                    val message = errorJson.getStringOrNull("message")
                        ?: raise("no 'message' property found in JSON")
                    // A missing or unrecognised cause also gives NotFound.Generic.
                    when (errorJson.getStringOrNull("cause")) {
                        "AGE" -> Age(message, requestId)
                        "KIDS_PROFILE" -> Kids(message, requestId)
                        else -> NotFound.Generic(httpException.url(), requestId)
                    }
                }
            }
            .onLeft { Timber.e(Exception(it)) }
            .fold(
                ifLeft = { NotFound.Generic(httpException.url(), requestId) },
                ifRight = { it },
            )
    }

    // Reports every mapped error to Timber with a short description.
    private fun logError(error: LfvpError) {
        val description =
            when (error) {
                is ForcedUpdate -> "Forced Update received"
                is Generic -> error.msg ?: "Generic error"
                is GenericHttp ->
                    "HTTP ${error.httpStatusCode}\n${error.requestUrl}\n${error.errorBody}\n"
                NoNetwork -> "No network"
                is Age -> "Age restricted"
                is NotFound.Generic -> "404\n${error.requestUrl}\n"
                is Kids -> "Kids profile"
                is ProfileIssue -> "Profile issue"
                is Unauthorized -> "401\n${error.requestUrl}\n"
            }
        Timber.e(Exception(description))
    }
}
