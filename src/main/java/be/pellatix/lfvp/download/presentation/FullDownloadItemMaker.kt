/*
 * Builds the state of one download's row. Its progress, metadata texts, clickability, button label
 * and thumbnail icon follow from the download status, the connection mode and edit mode.
 * FullDownloadItemMaker assembles the DownloadItem and asks FullDownloadThumbnailButtonStateMapper
 * for the icon. That mapper in turn uses DownloadViewStateMaker for a download in progress.
 * toFileSizeFormat renders the byte size of finished and expired downloads.
 */
package be.pellatix.lfvp.download.presentation

import be.pellatix.lfvp.download.domain.DownloadError
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.domain.shouldDeleteDownload
import be.pellatix.lfvp.download.domain.shouldRetryDownload
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewStateMaker
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.vtmgo.copy.R as CopyR
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider
import kotlin.math.roundToInt

/**
 * The row of one download in the downloads lists.
 */
class FullDownloadItemMaker(
    internal val resourceProvider: VtmGoDownloadResourceProvider,
    private val thumbnailButtonStateMapper: FullDownloadThumbnailButtonStateMapper,
    internal val labelProvider: VtmGoDownloadResourceProvider,
) {

    fun makeFullDownloadItem(
        download: LfvpDownload,
        connectionMode: DownloadConnectionMode,
        isEditMode: Boolean
    ): DownloadSection.DownloadItem {
        // Viewing progress is the fraction watched, e.g. position 600 of duration 2400 gives 0.25.
        // Without either value it is 0, and hasViewingProgress is then false.
        val viewingProgress = if (download.playerPosition != null && download.assetDuration != null) {
            download.playerPosition!!.toFloat() / download.assetDuration!!
        } else {
            0.0f
        }
        val isWaitingForRequirements = download.downloadStatus is DownloadStatus.WaitingForRequirements
        // Waiting for requirements counts as downloading, and its progress fraction is read just
        // like that of Progress.
        val isDownloading = download.downloadStatus is DownloadStatus.Progress || isWaitingForRequirements
        val downloadProgress = (download.downloadStatus as? DownloadStatus.Progress)?.progress
            ?: (download.downloadStatus as? DownloadStatus.WaitingForRequirements)?.progress
            ?: 0.0f
        // A progress of 0.456 becomes 46 percent.
        val progressPercentage = (downloadProgress * 100).roundToInt()
        val isRemoving = download.downloadStatus is DownloadStatus.Removing
        val isError = download.downloadStatus is DownloadStatus.Error

        // Only a Progress status gets the progress text; a waiting download shows the waiting
        // message in errorText instead.
        val progressText = if (download.downloadStatus is DownloadStatus.Progress) {
            val currentProgress = (download.downloadStatus as? DownloadStatus.Progress)?.progress
                ?: (download.downloadStatus as? DownloadStatus.WaitingForRequirements)?.progress
                ?: 0.0f
            val progressLabel = resourceProvider.resources.getString(
                CopyR.string.download_progress,
                (currentProgress * 100).roundToInt()
            )
            MetaDataText(progressLabel)
        } else {
            null
        }

        // Only finished and expired downloads carry a size, and 0 means no size text.
        val size = when (val status = download.downloadStatus) {
            is DownloadStatus.Finished -> status.size
            is DownloadStatus.Expired -> status.size
            else -> 0L
        }
        val sizeText = if (size > 0L) MetaDataText(size.toFileSizeFormat()) else null

        // Duration is hidden for errors and waiting downloads, which show a highlighted message in
        // its place.
        val durationText = if (download.downloadStatus !is DownloadStatus.Error &&
            download.downloadStatus !is DownloadStatus.WaitingForRequirements
        ) {
            download.durationInMinText?.let { MetaDataText(it) }
        } else {
            null
        }

        val resources = resourceProvider.resources
        val finishedStatus = download.downloadStatus
        val expiryTimestamp = (finishedStatus as? DownloadStatus.Finished)?.expiryTimestamp
        val availabilityText = if (expiryTimestamp != null) {
            // Hours left, as a fraction, come from the expiry timestamp in milliseconds. For
            // example, 60 hours left gives 2.5 days, which rounds to 3.
            val hoursLeft = (expiryTimestamp.toLong() - System.currentTimeMillis()) / 1000.0 / 3600
            val roundedHours = hoursLeft.roundToInt()
            val roundedDays = (hoursLeft / 24).roundToInt()
            // At 0 rounded hours or less (under half an hour left, or past expiry) a fixed text is
            // shown. Under 24 hours the hour count is shown, and from 24 on the day count. For
            // example, 23.6 hours rounds to 24 and shows 1 day.
            val availability = when {
                roundedHours <= 0 -> resources.getString(CopyR.string.download_button_availability_hour)
                roundedHours < 24 -> resources.getString(CopyR.string.download_few_hours_left_available, roundedHours)
                else -> resources.getQuantityString(CopyR.plurals.download_availability_days, roundedDays, roundedDays)
            }
            MetaDataText(availability)
        } else {
            null
        }

        val expiredText = if (download.downloadStatus is DownloadStatus.Expired) {
            MetaDataText(resources.getString(CopyR.string.download_expired), MetaDataText.Style.HIGHLIGHTED, true)
        } else {
            null
        }

        val errorText = when (val status = download.downloadStatus) {
            is DownloadStatus.Error -> {
                // The when lists each error type and has no else, so a new DownloadError subtype
                // must be added here for this expression to compile.
                val message = when (val error = status.error) {
                    DownloadError.InsufficientSpaceRemaining -> resources.getString(CopyR.string.download_storage_full_body)
                    is DownloadError.MaxAmountDownloadsAccount -> resources.getString(CopyR.string.download_max_download_reached)
                    is DownloadError.MaxAmountDownloadsVideo -> resources.getString(CopyR.string.download_max_download_reached_2, error.max)
                    DownloadError.Unknown,
                    is DownloadError.NoDownloadFound,
                    is DownloadError.Remote,
                    is DownloadError.UnexpectedDownloadStatusToHandleDownloadError,
                    is DownloadError.UnexpectedDownloadType -> resourceProvider.provideGenericError()
                }
                MetaDataText(message, MetaDataText.Style.HIGHLIGHTED, true)
            }
            is DownloadStatus.WaitingForRequirements -> MetaDataText(
                resources.getString(CopyR.string.downloads_waiting_for_requirements),
                MetaDataText.Style.HIGHLIGHTED,
                true
            )
            else -> null
        }

        // listOfNotNull keeps the order progress, size, duration, availability, expired, error,
        // and skips absent texts.
        val metaData = listOfNotNull(progressText, sizeText, durationText, availabilityText, expiredText, errorText)

        // Edit mode makes every row clickable. Otherwise a row being removed isn't clickable, and
        // when offline neither is a row that would need a retry nor an expired one.
        val isClickable = isEditMode || (
            !isRemoving &&
                (connectionMode != DownloadConnectionMode.Offline || !download.shouldRetryDownload()) &&
                (connectionMode != DownloadConnectionMode.Offline || download.downloadStatus !is DownloadStatus.Expired)
            )
        // Retry is offered only for errors while online. Together with waiting for requirements,
        // it marks the row as needing attention.
        val canRetry = isError && connectionMode == DownloadConnectionMode.Online

        // The order decides the label: edit mode wins over any status, and an expired download has
        // no label. WaitingForRequirements and any other unlisted status fall to the
        // not-downloading label, not the downloading one.
        val buttonLabel: Int? = when {
            isEditMode -> labelProvider.deleteLabelResId
            download.downloadStatus is DownloadStatus.Finished -> labelProvider.playLabelResId
            download.downloadStatus is DownloadStatus.Expired -> null
            download.downloadStatus is DownloadStatus.Error -> labelProvider.downloadBtn.error
            download.downloadStatus is DownloadStatus.Progress -> labelProvider.downloadBtn.downloading
            else -> labelProvider.downloadBtn.notDownloading
        }

        val id = download.id
        val title = download.title
        val heroImage = download.heroImage
        val hasViewingProgress = viewingProgress > 0.0f
        val thumbnailButtonState = thumbnailButtonStateMapper.map(download, connectionMode, isEditMode)
        // Only a finished download outside edit mode is playable.
        val isPlayable = download.downloadStatus is DownloadStatus.Finished && !isEditMode
        val needsAttention = canRetry || isWaitingForRequirements
        return DownloadSection.DownloadItem(
            id, title, heroImage, metaData, viewingProgress, hasViewingProgress, isDownloading,
            progressPercentage, isRemoving, thumbnailButtonState, isPlayable, isClickable,
            needsAttention, canRetry, isEditMode, buttonLabel
        )
    }
}

/**
 * The icon on a download's thumbnail.
 */
class FullDownloadThumbnailButtonStateMapper(
    private val downloadViewStateMaker: DownloadViewStateMaker,
    private val iconProvider: VtmGoDownloadResourceProvider,
) {
    /**
     * Returns the delete icon in edit mode or when the download should be deleted. Otherwise it
     * returns a refresh icon for a retryable download while online, a play icon when finished, or
     * the DownloadViewStateMaker state while in Progress. Any other status gets no icon, including
     * waiting downloads and retryable ones while offline.
     */
    fun map(
        download: LfvpDownload,
        connectionMode: DownloadConnectionMode,
        isEditMode: Boolean
    ): DownloadSection.ThumbnailButtonState? {
        val shouldDelete = download.shouldDeleteDownload()
        return if (!shouldDelete && !isEditMode) {
            if (download.shouldRetryDownload() && connectionMode == DownloadConnectionMode.Online) {
                DownloadSection.ThumbnailButtonState.SecondaryIcon(iconProvider.refreshDrawableResId)
            } else if (download.downloadStatus is DownloadStatus.Finished) {
                DownloadSection.ThumbnailButtonState.SecondaryIcon(iconProvider.playDrawableResId)
            } else if (download.downloadStatus is DownloadStatus.Progress) {
                val downloadViewState = downloadViewStateMaker.make(download.downloadStatus)
                DownloadSection.ThumbnailButtonState.DownloadIcon(downloadViewState)
            } else {
                null
            }
        } else {
            DownloadSection.ThumbnailButtonState.PrimaryIcon(iconProvider.deleteDrawableResId)
        }
    }
}

fun fullDownloadThumbnailButtonStateMapper(
    downloadViewStateMaker: DownloadViewStateMaker,
    iconProvider: VtmGoDownloadResourceProvider,
) = FullDownloadThumbnailButtonStateMapper(downloadViewStateMaker, iconProvider)

/**
 * The units go up in steps of 1000, and TB is the last, so larger sizes stay in TB.
 */
private val fileSizeUnits = arrayOf("B", "kB", "MB", "GB", "TB")

/**
 * A size in bytes as a short text in SI units, e.g. 1500000000 gives "1.5 GB".
 */
fun Long.toFileSizeFormat(): String {
    var value = toDouble()
    var unit = 0
    // Divides by 1000 until the value is under 1000 or the units run out. For example, 1500000
    // becomes 1500 kB, then 1.5 MB, stopping at unit 2.
    while (value >= 1000 && unit < fileSizeUnits.size - 1) {
        value /= 1000
        unit++
    }
    // Bytes print as the whole number, e.g. 999 B. Larger units get one decimal through
    // String.format, which uses the default locale, so the decimal separator may be a comma.
    return if (unit == 0) "$this ${fileSizeUnits[0]}" else String.format("%.1f %s", value, fileSizeUnits[unit])
}
