/*
 * Turns a details-screen error action into an on-screen error, inside a coroutine on the
 * fragment's lifecycle scope. Remote errors pass their wrapped error straight to the snackbar
 * navigator. The other simple error kinds are first wrapped as a generic error, while
 * cellular-download confirmations and download failures are mapped to error view data for the
 * error-data handler. Every path passes the same fixed tag.
 */
package be.pellatix.lfvp.details.presentation

import androidx.lifecycle.lifecycleScope
import be.pellatix.lfvp.details.domain.DetailError
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.errorhandling.models.LfvpError
import kotlinx.coroutines.launch

/**
 * One tag for every error raised from this screen, passed to each handler call below.
 */
private const val UNIQUE_ERROR_TAG = "be.pellatix.lfvp.details.presentation.DetailsFragment_UNIQUE_ERROR_TAG"

internal fun DetailsFragment.handleErrorAction(action: DetailsAction.Error.ShowErrorAction) {
    // The coroutine belongs to the fragment's lifecycle scope, so it is cancelled once that
    // lifecycle is destroyed.
    lifecycleScope.launch {
        val snackbarNavigator = detailsContext.navigator.snackbarNavigator
        // Runs inside the coroutine; requireActivity throws IllegalStateException if the fragment
        // is not attached to an activity by then.
        val hostActivity = requireActivity()
        // The cast throws ClassCastException if the fragment's controller is not a
        // NavHostController.
        val navController = findNavController() as NavHostController

        when (action) {
            is DetailsAction.Error.ShowErrorAction -> {
                // For these simple kinds the user-visible text is whatever the error's toString
                // returns, since that string becomes the generic error's argument.
                when (val error = action.error) {
                    is DetailError.Remote -> snackbarNavigator.handleLfvpError(
                        context = hostActivity,
                        controller = navController,
                        error = error.lfvpError,
                        tag = UNIQUE_ERROR_TAG,
                    )
                    is DetailError.NoEpisodeFound,
                    DetailError.NoEpisodeId,
                    is DetailError.Generic,
                    DetailError.MissingUrlParameters,
                    DetailError.NoCachedItem,
                    -> snackbarNavigator.handleLfvpError(
                        context = hostActivity,
                        controller = navController,
                        error = LfvpError.Generic(error.toString()),
                        tag = UNIQUE_ERROR_TAG,
                    )

                    is DetailError.ConfirmCellularDownload -> {
                        // A cellular-download confirmation is not sent to the snackbar; the whole
                        // error goes through the localization mapper and then to the error-data
                        // handler.
                        val errorDataNavigator = detailsContext.navigator.errorDataNavigator
                        errorDataNavigator.errorHandler.handleErrorData(
                            context = hostActivity,
                            controller = navController,
                            data = errorDataNavigator.errorViewDataMapperLocalization(error, UNIQUE_ERROR_TAG)
                        )
                    }

                    is DetailError.DownloadError -> {
                        val errorDataNavigator = detailsContext.navigator.errorDataNavigator
                        // Every branch below returns view data from this mapper, and the result is
                        // handed to the same handler as the cellular confirmation.
                        val downloadMapper = errorDataNavigator.errorViewDataMapperDownload
                        // Each download error kind has its own mapper; the account and video limits also carry the maximum
                        val errorViewData = when (error) {
                            is DetailError.DownloadError.Generic ->
                                downloadMapper.generic(error.downloadId, UNIQUE_ERROR_TAG)
                            is DetailError.DownloadError.InsufficientSpaceRemaining ->
                                downloadMapper.insufficientSpaceRemaining(error.downloadId, UNIQUE_ERROR_TAG)
                            is DetailError.DownloadError.MaxAmountDownloadsAccount ->
                                downloadMapper.maxAmountDownloadsAccount(error.downloadId, error.max, UNIQUE_ERROR_TAG)
                            is DetailError.DownloadError.MaxAmountDownloadsVideo ->
                                downloadMapper.maxAmountDownloadsVideo(error.downloadId, error.max, UNIQUE_ERROR_TAG)
                        }
                        errorDataNavigator.errorHandler.handleErrorData(
                            context = hostActivity,
                            controller = navController,
                            data = errorViewData
                        )
                    }
                }
            }
        }
    }
}
