/*
 * Recovers from expired LFVP tokens. When OkHttp reports a 401, authenticate blocks on
 * refreshToken, which posts the stored token to the refresh endpoint, parses the new token and its
 * expiry, and saves them back into the stored auth data. recreateRequest then copies the failed
 * request with the new lfvp-auth header, or yields null so OkHttp stops retrying. The extension
 * function at the end runs the same refresh for responses whose message is LFVP_TOKEN_EXPIRED, and
 * refresh failures are logged through Timber and come back as null.
 */
package be.pellatix.lfvp.network

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.raise.ensureNotNull
import arrow.core.raise.nullable
import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.components.network.DefaultTokenRefreshCallback
import be.pellatix.lfvp.login.domain.AuthData
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route
import org.json.JSONObject
import timber.log.Timber

/**
 * Refreshes the LFVP token on a 401 through POST {platform}/tokens/refresh and retries the request
 * with the new token. The client must be one without this authenticator.
 */
class LfvpTokenRefreshAuthenticator(
    private val authManager: DefaultAuthenticationRepository,
    private val serverEnvRepo: ServerEnvRepo,
    private val client: OkHttpClient,
    private val tokenRefreshCallback: DefaultTokenRefreshCallback,
) : Authenticator {

    /**
     * Only one refresh per instance runs at a time; runBlocking holds the OkHttp thread until the
     * suspend refresh finishes, and a null result makes OkHttp hand the 401 back to the caller.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        return runBlocking(EmptyCoroutineContext) {
            refreshToken()?.let { recreateRequest(response, it) }
        }
    }

    // Returns null when the request already carries the refreshed token
    internal fun recreateRequest(response: Response, tokenRefreshResponse: TokenRefreshResponse): Request? {
        return nullable {
            // Retrying with an unchanged header would only repeat the call that was already
            // rejected.
            ensure(response.request.headers["lfvp-auth"] != tokenRefreshResponse.lfvpToken)
            response.request.newBuilder()
                .header("lfvp-auth", tokenRefreshResponse.lfvpToken)
                .build()
        }
    }

    internal suspend fun refreshToken(): TokenRefreshResponse? {
        // Each failing ensure or bind below ends the block with a Left that carries its message.
        val result: Either<String, TokenRefreshResponse> = either {
            val authData = authManager.dataStore.loadAuthData()
            val lfvpToken = authData?.lfvpToken
            ensureNotNull(lfvpToken) { "Current LFVP token is null" }
            ensure(!lfvpToken.isBlank()) { "Current LFVP token is empty" }

            val body = JSONObject().put("lfvpToken", lfvpToken).toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val request = Request.Builder()
                .url(tokenRefreshUrl(serverEnvRepo))
                .post(body)
                .build()

            // execute() blocks, so it runs on the app thread pool; only an IOException becomes a
            // Left, and any other exception propagates.
            val response = withContext(Dispatchers.lfvpThreadPoolCoroutineDispatcher) {
                Either.catchOrThrow<IOException, Response> { client.newCall(request).execute() }
            }.mapLeft {
                (
                    "\n                    Failed to get response from '/tokens/refresh' call.\n                    message=" +
                        it.message +
                        "\n                "
                    ).trimIndent()
            }.bind()

            ensure(response.isSuccessful) {
                // The body is closed before raising because this path never reads it, which frees
                // the connection.
                response.close()
                (
                    "\n                    Token refresh was not successful.\n                    httpStatusCode=" +
                        response.code +
                        "\n                    headers[akamai-request-id]=" +
                        response.headers["akamai-request-id"] +
                        "\n                "
                    ).trimIndent()
            }

            val json = withContext(Dispatchers.lfvpThreadPoolCoroutineDispatcher) {
                // A missing body or malformed JSON throws inside Either.catch and becomes a Left
                // holding the exception message.
                Either.catch { JSONObject(response.body!!.string()) }
                    .mapLeft { it.message.toString() }
                    .bind()
            }

            Either.catch {
                // expiresIn is multiplied by 1000 and added to the current time, so 3600 becomes
                // now plus 3,600,000 ms, an absolute expiry; a missing key throws and becomes a
                // Left.
                TokenRefreshResponse(
                    json.getString("lfvpToken"),
                    json.getLong("expiresIn") * 1000 + System.currentTimeMillis(),
                )
            }.mapLeft {
                "Could not convert token response to a TokenRefreshResponse.\n" + it.message
            }.bind()
        }

        if (result is Either.Left) {
            Timber.e(Exception("Could not refresh token.\n" + result.value))
        }

        if (result is Either.Right) {
            val tokenRefreshResponse = result.value
            // Store the refreshed token in the current auth data
            val updated = nullable {
                val authManager = tokenRefreshCallback.authManager
                val authData = authManager.dataStore.loadAuthData().bind()
                val newAuthData = Either.catch {
                    AuthData(
                        tokenRefreshResponse.lfvpToken,
                        tokenRefreshResponse.expiredTimestamp,
                        authData.userInfo,
                    )
                }
                if (newAuthData is Either.Left) {
                    Timber.e(Exception(newAuthData.value.toString()))
                }
                authManager.dataStore.storeAuthData(newAuthData.getOrNull().bind())
                Unit
            }
            if (updated == null) {
                Timber.e(Exception("Could not refresh token $tokenRefreshResponse"))
            }
        }
        return result.getOrNull()
    }
}

/**
 * Refreshes only for responses whose message is exactly LFVP_TOKEN_EXPIRED and returns null for
 * anything else.
 */
suspend fun Response.tokenRefreshThroughAuthenticator(builder: LfvpTokenRefreshAuthenticator): Request? {
    if(message != "LFVP_TOKEN_EXPIRED") return null
    // If the refresh fails or the token is unchanged, the result is the original request with an
    // empty FAKE_UNAUTH_FAILED header added, not null.
    return nullable {
        val refreshedTokens = builder.refreshToken().bind()
        builder.recreateRequest(this@tokenRefreshThroughAuthenticator, refreshedTokens)
    } ?: request.newBuilder().addHeader(
        "FAKE_UNAUTH_FAILED", ""
    ).build()
}
