/*
 * Turns the interactor's redirection result into a one-off view model event. A failure becomes
 * Error, and each success case picks the matching navigation event.
 */
package be.pellatix.lfvp.download.presentation

import be.pellatix.lfvp.download.domain.DownloadRedirectionInteractor
import be.pellatix.lfvp.download.domain.DownloadRedirectionInteractor.RedirectionResult

/**
 * Declared as a fun interface, so the factory below can build it from a lambda.
 */
fun interface DownloadRedirectionProvider {
    suspend fun getEvent(): DownloadRedirectionViewModel.Event
}

fun downloadRedirectionProvider(interactor: DownloadRedirectionInteractor) = DownloadRedirectionProvider {
    // The when is used as a value without an else branch, so a new RedirectionResult case will not
    // compile here until it is mapped.
    interactor.provideRedirectionResult().fold(
        { DownloadRedirectionViewModel.Event.Error(it) },
        { result ->
            when (result) {
                RedirectionResult.Downloads -> DownloadRedirectionViewModel.Event.GoToDownloads
                RedirectionResult.ShouldLogin -> DownloadRedirectionViewModel.Event.GoToLoginPersuasion
                is RedirectionResult.Upsell -> DownloadRedirectionViewModel.Event.GoToUpsell(result.upsell)
            }
        },
    )
}
