/*
 * Validates the current account by calling the API for the configured zone and mapping a
 * successful response into a validated account. Any exception from the call is turned into an
 * LfvpError, logged, and returned as InvalidAccountResult.Error. A mapper rejection is returned as
 * InvalidAccountResult.Invalid instead. HTTP failures are classified by status code, and 404
 * bodies are parsed for a cause. Each bind in the either block stops at the first Left, so the
 * mapper only runs after a successful call.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either

import be.pellatix.lfvp.api.LfvpApi
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.config.getStringOrNull
import be.pellatix.lfvp.login.domain.ValidateAccountMapper
import be.pellatix.lfvp.network.url

import java.net.UnknownHostException

import org.json.JSONObject

import retrofit2.HttpException

import timber.log.Timber

interface ValidateAccountInteractor {
    suspend fun validateAccount(): Either<InvalidAccountResult, ValidateAccount.Valid>
}

fun validateAccountInteractor(
    mapper: ValidateAccountMapper,
    api: LfvpApi,
    zoneProvider: PlatformConfig,
): ValidateAccountInteractor = object : ValidateAccountInteractor {
    override suspend fun validateAccount(): Either<InvalidAccountResult, ValidateAccount.Valid> = either {
        // Inside the catch, api still names the injected LfvpApi; from here on the local value
        // shadows it.
        val api = Either.catch { api.validateAccount(zoneProvider.zone) }
            .mapLeft { err ->
                when (err) {
                    is HttpException -> {
                        // Null when there is no response or no such header; the same value is
                        // attached to every HTTP error built below.
                        val paCorrelationId =
                            err.response()?.headers()?.get("akamai-request-id")
                        when (err.code()) {
                            // 404 may carry a JSON body explaining why the content is unavailable
                            404 -> either<String, LfvpError.NotFound> {
                                // A raise here escapes the inner either to the getOrElse fallback
                                // below.
                                val body = err.response()?.errorBody()?.string() ?: raise("No error body found")
                                // An empty or whitespace-only body gives a generic 404 without
                                // logging anything.
                                if (body.isBlank()) {
                                    LfvpError.NotFound.Generic(err.url(), paCorrelationId)
                                } else {
                                    val json =
                                        Either.catch { JSONObject(body) }
                                            .mapLeft { "Could not parse $body to a valid JSON" }.bind()
                                    // For example, {"message":"m","cause":"AGE"} gives
                                    // NotFound.Age("m", id), while a missing or unrecognised cause
                                    // gives a generic 404.
                                    val msg = json.getStringOrNull("message") ?: raise("no 'message' property found in JSON")
                                    when (json.getStringOrNull("cause")) {
                                        "AGE" -> LfvpError.NotFound.Age(msg, paCorrelationId)
                                        "KIDS_PROFILE" -> LfvpError.NotFound.Kids(msg, paCorrelationId)
                                        else -> LfvpError.NotFound.Generic(err.url(), paCorrelationId)
                                    }
                                }
                            }.getOrElse {
                                // A missing body, unparsable JSON or missing message is logged,
                                // then reported as a generic 404.
                                Timber.e(Exception(it))
                                LfvpError.NotFound.Generic(err.url(), paCorrelationId)
                            }

                            401 -> LfvpError.Unauthorized(err.url(), paCorrelationId)
                            426 -> LfvpError.ForcedUpdate(paCorrelationId)
                            488 -> LfvpError.ProfileIssue(paCorrelationId)
                            else -> LfvpError.GenericHttp(
                                err.url(),
                                err.response()?.errorBody()?.string(),
                                paCorrelationId,
                                err.code()
                            )
                        }
                    }

                    is UnknownHostException -> LfvpError.NoNetwork
                    else -> LfvpError.Generic(err.message)
                }
            }

        api.onLeft {
            // This is an expression with no else branch, so any new LfvpError subtype needs a case
            // here before it compiles.
            val msg = when (it) {
                is LfvpError.ForcedUpdate -> "Forced Update received"
                is LfvpError.Generic -> it.msg ?: "Generic error"
                is LfvpError.GenericHttp -> "HTTP ${it.httpStatusCode}\n${it.requestUrl}\n${it.errorBody}\n"
                LfvpError.NoNetwork -> "No network"
                is LfvpError.NotFound.Age -> "Age restricted"
                is LfvpError.NotFound.Generic -> "404\n${it.requestUrl}\n"
                is LfvpError.NotFound.Kids -> "Kids profile"
                is LfvpError.ProfileIssue -> "Profile issue"
                is LfvpError.Unauthorized -> "401\n${it.requestUrl}\n"
            }
            // Only logs; onLeft passes the same Either through unchanged.
            Timber.e(Exception(msg))
        }.mapLeft {
            InvalidAccountResult.Error(it)
        }.bind()
            .let {
                // The mapper sees only successful responses; its Left becomes
                // InvalidAccountResult.Invalid.
                mapper.map(it)
                    .mapLeft { InvalidAccountResult.Invalid(it) }
            }
            .bind()
    }
}
