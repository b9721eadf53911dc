/*
 * Builds download screen text from the injected resource provider. It turns an LfvpError into a
 * failure message, and it builds the single placeholder section shown when there are no downloads.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider

class RedownloadFailureMessageProvider(
    private val provider: VtmGoDownloadResourceProvider
) {
    /**
     * HTTP statuses 400 to 499, plus Unauthorized, ForcedUpdate, ProfileIssue and NotFound, all
     * give the download-unavailable string. For example, 404 maps to unavailable, while 503 or any
     * other error kind gets the generic message.
     */
    fun provideFailureMessage(lfvpError: LfvpError): String {
        val r = provider.resources
        return when(lfvpError) {
            is LfvpError.GenericHttp -> {
                if (lfvpError.httpStatusCode in 400..499) {
                    r.getString(R.string.download_unavailable)
                } else provider.provideGenericError()
            }
            is LfvpError.Unauthorized,
            is LfvpError.ForcedUpdate,
            is LfvpError.ProfileIssue,
            is LfvpError.NotFound -> r.getString(R.string.download_unavailable)
            else -> provider.provideGenericError()
        }
    }

    /**
     * This always returns exactly one NoDownloads section. The button appears only for Online. The
     * subtitle uses the offline text only for Offline, and every other mode gets the online text.
     */
    fun makeEmptyDownloadSections(connectionMode: DownloadConnectionMode): List<DownloadSection> {
        val isOnline = connectionMode == DownloadConnectionMode.Online
        val description = if (connectionMode == DownloadConnectionMode.Offline) {
            provider.emptySubtitleOffline
        } else {
            provider.emptySubtitleOnline
        }
        return listOf(
            DownloadSection.NoDownloads(
                title = provider.emptyTitle,
                subtitle = description,
                showButton = isOnline,
            ),
        )
    }
}
