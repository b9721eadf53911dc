package be.pellatix.lfvp.download.domain

/**
 * Interactor class responsible for deciding whether to disable edit mode.
 */
internal class DisableEditModeIfLastDownloadDeletedInteractor {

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
