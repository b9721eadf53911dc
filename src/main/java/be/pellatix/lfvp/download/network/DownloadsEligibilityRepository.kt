/*
 * Fetches download eligibility and turns every failure into a DownloadRedirectionError inside a
 * single either block.
 */
package be.pellatix.lfvp.download.network

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.download.domain.DownloadRedirectionError
import be.pellatix.lfvp.download.domain.DownloadsEligibility
import be.pellatix.lfvp.network.lfvpErrorOf
import be.pellatix.lfvp.network.logLfvpError

class DownloadsEligibilityRepository(private val api: DownloadsEligibilityApi) {

    suspend fun fetchDownloadEligibility(): Either<DownloadRedirectionError, DownloadsEligibility> {
        return either {
            // An exception thrown by the call is caught, converted with lfvpErrorOf, logged, and
            // wrapped as Remote. bind() then ends the block with that left value.
            val response = Either.catch {
                // the platform of the config is always VTM_GO
                api.fetchDownloadsEligibility("VTM_GO")
            }.mapLeft { lfvpErrorOf(it) }
                .onLeft { logLfvpError(it) }
                .mapLeft { DownloadRedirectionError.Remote(it) }
                .bind()
            // A reply that parses but refuses downloads without giving an upsell still fails here,
            // as Parsing.
            response.toDownloadsEligibility().bind()
        }
    }
}
