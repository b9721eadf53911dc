package be.pellatix.lfvp.download.domain

/**
 * Interactor class that determines whether edit mode should be disabled after the last program download is deleted.
 */
internal class DisableEditModeIfLastProgramDownloadDeletedInteractor() {

    /**
     * Represents the result of the interactor execution.
     */
    sealed class Result {

        /**
         * Indicates that the last program download was deleted, and edit mode should be disabled.
         *
         * @property downloads A list of remaining downloads.
         */
        data class DisableEditMode(val downloads: List<LfvpDownload>) : Result()

        /**
         * Indicates that no action is required.
         */
        data object DoNothing : Result()
    }
}
