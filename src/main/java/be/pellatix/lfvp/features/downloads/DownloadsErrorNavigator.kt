/*
 * Sends the user to the right error screen when a download fails. Remote errors already carry an
 * error, which goes straight to the handler. Every other kind is first turned into error view data
 * by the mapper, and this needs a download id. Without one, a generic error is shown instead.
 * ErrorDataHandler does the navigation in every branch.
 */
package be.pellatix.lfvp.features.downloads

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController

import be.pellatix.lfvp.download.domain.DownloadError
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler
import be.pellatix.lfvp.features.details.DownloadErrorToErrorViewDataMapper

internal class DownloadsErrorNavigator(val errorDataHandler: ErrorDataHandler, val downloadErrorToErrorViewDataMapper: DownloadErrorToErrorViewDataMapper) {

    /**
     * Every branch makes exactly one call on errorDataHandler. The sourceId is passed through to
     * both handler methods and to every mapper call.
     */
    suspend fun navigateToError(activity: FragmentActivity, controller: NavHostController, downloadId: String?, downloadError: DownloadError, sourceId: String) {
        when (downloadError) {
            DownloadError.InsufficientSpaceRemaining,
            is DownloadError.MaxAmountDownloadsAccount,
            is DownloadError.MaxAmountDownloadsVideo,
            is DownloadError.NoDownloadFound,
            DownloadError.Unknown,
            is DownloadError.UnexpectedDownloadStatusToHandleDownloadError,
            is DownloadError.UnexpectedDownloadType -> {
                // Each mapper method takes the download id. When it is null, the code uses a
                // generic LfvpError with a fixed message in place of download-specific data.
                if (downloadId != null) {
                    // Remote is listed here only because this when expression must be exhaustive.
                    // The outer branch already sends Remote elsewhere.
                    val data = when (downloadError) {
                        // Three error kinds get their own mapper, which also receives the error
                        // object. All the other kinds get generic data built from just the id and
                        // the source.
                        DownloadError.InsufficientSpaceRemaining -> downloadErrorToErrorViewDataMapper.insufficientSpace(downloadId, downloadError, sourceId)
                        is DownloadError.MaxAmountDownloadsAccount -> downloadErrorToErrorViewDataMapper.maxAmountAccount(downloadId, downloadError, sourceId)
                        is DownloadError.MaxAmountDownloadsVideo -> downloadErrorToErrorViewDataMapper.maxAmountVideo(downloadId, downloadError, sourceId)
                        is DownloadError.Unknown,
                        is DownloadError.NoDownloadFound,
                        is DownloadError.Remote,
                        is DownloadError.UnexpectedDownloadStatusToHandleDownloadError,
                        is DownloadError.UnexpectedDownloadType -> downloadErrorToErrorViewDataMapper.generic(downloadId, sourceId)
                    }

                    errorDataHandler.handleErrorData(activity, controller, data)
                } else {
                    errorDataHandler.handleLfvpError(activity, controller, LfvpError.Generic("Failed to show download-specific error: no downloadId specified"), sourceId)
                }
            }
            is DownloadError.Remote -> {
                // The wrapped LfvpError is unwrapped and passed on as is, so no mapping happens
                // for remote failures.
                errorDataHandler.handleLfvpError(activity, controller, downloadError.error, sourceId)
            }
        }
    }
}
