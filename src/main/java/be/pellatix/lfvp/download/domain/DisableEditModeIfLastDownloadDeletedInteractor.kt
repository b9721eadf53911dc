package be.pellatix.lfvp.download.domain

/**
 * Interactor class responsible for deciding whether to disable edit mode.
 */
internal class DisableEditModeIfLastDownloadDeletedInteractor(
    private val getDownloads: GetDownloadsInteractor,
) {

    /**
     * Ends edit mode when the deleted download is the only one left (or none are left).
     */
    suspend fun disableEditMode(downloadId: String): Result {
        val downloads = getDownloads()

        // all() is true for an empty list, so edit mode is also disabled when no downloads are
        // left. It is also true when every remaining entry carries the deleted id.
        return if (downloads.all { it.id == downloadId }) {
            Result.DisableEditMode(downloads)
        } else {
            Result.DoNothing
        }
    }

    /**
     * Represents the result of the interactor execution.
     */
    sealed class Result {

        /**
         * Indicates that all downloads are deleted, and edit mode should be disabled.
         *
         * @property downloads A list of downloaded content to check for deletion state.
         */
        data class DisableEditMode(val downloads: List<LfvpDownload>) : Result()

        /**
         * Indicates that no action is required.
         */
        data object DoNothing : Result()
    }
}
