package be.pellatix.lfvp.details.presentation

internal suspend fun DefaultDetailsViewModel.retryDownloadAction(downloadId: String) {
    // Throws IllegalArgumentException when no download interactor is set.
    requireNotNull(downloadInteractor).retry(downloadId)
}
