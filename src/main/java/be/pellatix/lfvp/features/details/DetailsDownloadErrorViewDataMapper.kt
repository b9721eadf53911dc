package be.pellatix.lfvp.features.details

import be.pellatix.lfvp.errorhandling.domain.ErrorViewData

/**
 * The error screens of a download started on the details page; their buttons answer with
 * details error actions (retry, delete, go to downloads).
 */
internal class DetailsDownloadErrorViewDataMapper(
    private val genericMapper: SimpleDownloadErrorViewDataMapper,
    private val insufficientSpaceMapper: SimpleDownloadErrorViewDataMapper,
    private val maxAmountVideoMapper: DetailedDownloadErrorViewDataMapper,
    private val maxAmountAccountMapper: DetailedDownloadErrorViewDataMapper,
) {
    fun generic(downloadId: String, tag: String): ErrorViewData = genericMapper(downloadId, tag)

    fun insufficientSpaceRemaining(downloadId: String, tag: String): ErrorViewData =
        insufficientSpaceMapper(downloadId, tag)

    fun maxAmountDownloadsAccount(downloadId: String, max: Int, tag: String): ErrorViewData =
        maxAmountAccountMapper(downloadId, max, tag)

    fun maxAmountDownloadsVideo(downloadId: String, max: Int, tag: String): ErrorViewData =
        maxAmountVideoMapper(downloadId, max, tag)
}
