package be.pellatix.lfvp.download.domain

/**
 * Interactor class that determines whether edit mode should be disabled after the last program download is deleted.
 */
internal class DisableEditModeIfLastProgramDownloadDeletedInteractor(
    private val getDownloads: GetDownloadsInteractor,
) {

    suspend fun disableEditMode(programId: String): Result {
        val lfvpDownloads = getDownloads()
        // Edit mode ends only when every download left is an episode of this program.
        return if (lfvpDownloads.all { it is LfvpDownload.Episode && it.programId == programId }) {
            // all is true for an empty list, so with no downloads left edit mode is disabled with
            // an empty list.
            Result.DisableEditMode(lfvpDownloads)
        } else {
            Result.DoNothing
        }
    }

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
