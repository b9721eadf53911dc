/*
 * Result of handling a delete: either plain OK or a follow-up DownloadsAction.
 */
package be.pellatix.lfvp.download.domain

sealed class HandleDownloadDeleteResult {

    data object OK : HandleDownloadDeleteResult()

    data class Action(
        val action: DownloadsAction,
    ) : HandleDownloadDeleteResult()
}
