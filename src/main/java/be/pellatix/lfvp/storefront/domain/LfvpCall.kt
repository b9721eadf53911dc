package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Runs one backend call of the storefront, explore, search and collection screens; a failure
 * becomes the LfvpError the error screens show.
 */
internal suspend fun <T> lfvpCall(block: suspend () -> T): Either<LfvpError, T> = try {
    Either.Right(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Either.Left(e.toLfvpError())
}

private fun Throwable.toLfvpError(): LfvpError = when (this) {
    is HttpException -> {
        val requestUrl = response()?.raw()?.request?.url?.toString()
        val akamai = response()?.headers()?.get("akamai-request-id")
        when (code()) {
            401 -> LfvpError.Unauthorized(requestUrl, akamai)
            404 -> LfvpError.NotFound.Generic(requestUrl, akamai)
            426 -> LfvpError.ForcedUpdate(akamai)
            488 -> LfvpError.ProfileIssue(akamai)
            else -> LfvpError.GenericHttp(requestUrl, response()?.errorBody()?.string(), akamai, code())
        }
    }
    is UnknownHostException -> LfvpError.NoNetwork
    else -> LfvpError.Generic(message)
}
