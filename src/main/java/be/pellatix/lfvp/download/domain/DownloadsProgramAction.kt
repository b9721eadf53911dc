/*
 * Lists the actions a downloads screen can emit. The sealed class keeps the set closed, so an
 * exhaustive `when` must handle each one.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed class DownloadsProgramAction {
    data class HandleError(val downloadId: String, val downloadError: DownloadError) :
        DownloadsProgramAction()

    data class ShowErrorMessageAction(val message: String, val lfvpError: LfvpError) :
        DownloadsProgramAction()

    data object NavigateUp : DownloadsProgramAction()
    data class GoToDetail(val programId: String) : DownloadsProgramAction()
    /**
     * Title and image URL may be null, so whatever handles this action must cope without them.
     */
    data class GoToPlayer(val assetId: String, val title: String?, val imageUrl: String?) : DownloadsProgramAction()
}
