/*
 * Describes each state a download button can show, with the status text every state exposes. Most
 * states also carry an Int contentDescription, and Downloading adds progress. Code that switches
 * over all states must handle each subtype.
 */
package be.pellatix.lfvp.download.presentation.downloadbutton

sealed class DownloadViewState {
    abstract val statusText: String?

    data class NotDownloaded(
        override val statusText: String?,
        val contentDescription: Int
    ) : DownloadViewState()

    data class Downloading(
        val progress: Int,
        override val statusText: String?,
        val contentDescription: Int
    ) : DownloadViewState()

    data class Error(
        override val statusText: String?,
        val contentDescription: Int
    ) : DownloadViewState()

    /**
     * Unknown has no data of its own, so its status text is always null.
     */
    data object Unknown : DownloadViewState() {
        override val statusText: String?
            get() = null
    }

    data class Finished(
        override val statusText: String?,
        val contentDescription: Int
    ) : DownloadViewState()

    /**
     * Removing has no contentDescription, unlike the other states that carry data.
     */
    data class Removing(
        override val statusText: String?
    ) : DownloadViewState()
}
