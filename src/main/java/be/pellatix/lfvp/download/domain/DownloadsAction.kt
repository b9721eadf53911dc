/*
 * Actions for the downloads feature: handling an error for a download id, showing an error
 * message, opening the player or a program, and asking to confirm deleting a program.
 */
package be.pellatix.lfvp.download.domain

sealed class DownloadsAction {
    data class HandleError(
        val downloadId: String,
        val downloadError: DownloadError,
    ) : DownloadsAction()


    data class ShowErrorMessageAction(
        val message: String,
        val error: DownloadError,
    ) : DownloadsAction()

    data class GoToPlayer(
        val assetId: String,
        val title: String?,
        val imageUrl: String?,
    ) : DownloadsAction()

    data class GoToProgram(
        val programId: String,
        val title: String,
    ) : DownloadsAction()


    data class ShowDeleteProgramConfirmation(val programId: String?) : DownloadsAction()
}
