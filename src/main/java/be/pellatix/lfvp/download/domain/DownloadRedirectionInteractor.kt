/*
 * Decides where a download entry point sends the user: to login when unauthenticated, otherwise to
 * downloads or an upsell based on fetched eligibility. Any failure from the eligibility fetch ends
 * the either block as its DownloadRedirectionError.
 */
package be.pellatix.lfvp.download.domain

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.download.network.DownloadsEligibilityRepository

class DownloadRedirectionInteractor(
    private val authenticationRepository: DefaultAuthenticationRepository,
    private val eligibilityRepository: DownloadsEligibilityRepository,
) {

    suspend fun provideRedirectionResult(): Either<DownloadRedirectionError, RedirectionResult> =
        either {
            // Authentication is checked first, so unauthenticated users never trigger the
            // eligibility request.
            if (!authenticationRepository.isUserAuthenticated()) {
                RedirectionResult.ShouldLogin
            } else {
                // bind() returns Left on failure; otherwise the exhaustive when maps each
                // eligibility case to one result.
                when (val eligibility = eligibilityRepository.fetchDownloadEligibility().bind()) {
                    DownloadsEligibility.Allowed -> RedirectionResult.Downloads
                    is DownloadsEligibility.NotAllowed -> RedirectionResult.Upsell(eligibility.upsell)
                }
            }
        }

    sealed class RedirectionResult {
        data class Upsell(val upsell: DownloadsUpsell) : RedirectionResult()

        data object ShouldLogin : RedirectionResult() {
            private fun readResolve(): Any = ShouldLogin
        }

        data object Downloads : RedirectionResult() {
            private fun readResolve(): Any = Downloads
        }
    }
}
