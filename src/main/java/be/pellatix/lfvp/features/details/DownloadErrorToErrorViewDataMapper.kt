/*
 * Gives each case of download error its own entry point. Each entry point passes its arguments to
 * one injected mapper and returns that mapper's error screen data.
 */
package be.pellatix.lfvp.features.details

import be.pellatix.lfvp.download.domain.DownloadError
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData

/**
 * The error screens of the downloads: one mapper per download error with its own screen, and the
 * generic one for the rest.
 */
internal class DownloadErrorToErrorViewDataMapper(
    private val insufficientSpaceMapper: DetailedDownloadErrorViewDataMapper,
    private val maxAmountAccountMapper: DetailedDownloadErrorViewDataMapper,
    private val maxAmountVideoMapper: DetailedDownloadErrorViewDataMapper,
    private val genericMapper: SimpleDownloadErrorViewDataMapper,
) {
    /**
     * Unlike the two max-amount methods, this one accepts any DownloadError instead of a narrowed
     * subtype.
     */
    fun insufficientSpace(downloadId: String, error: DownloadError, tag: String): ErrorViewData =
        insufficientSpaceMapper(downloadId, error, tag)

    fun maxAmountAccount(downloadId: String, error: DownloadError.MaxAmountDownloadsAccount, tag: String): ErrorViewData =
        maxAmountAccountMapper(downloadId, error, tag)

    fun maxAmountVideo(downloadId: String, error: DownloadError.MaxAmountDownloadsVideo, tag: String): ErrorViewData =
        maxAmountVideoMapper(downloadId, error, tag)

    /**
     * Only the generic screen is built without an error object, from the download id and tag
     * alone.
     */
    fun generic(downloadId: String, tag: String): ErrorViewData = genericMapper(downloadId, tag)
}
