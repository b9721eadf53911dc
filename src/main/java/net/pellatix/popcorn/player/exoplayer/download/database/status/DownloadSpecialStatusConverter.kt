/*
 * Converts between the sealed status model and its flat stored entity, and turns a failed-start
 * status into an exception. On reading, the stored status picks the variant, and the optional
 * columns that variant needs must be present. On writing, only the columns the variant has are
 * filled. STARTING and REMOVING share one timestamp column, and FAILED_TO_START stores a reason
 * plus either a limit or an error code. For every variant, writing and then reading gives back an
 * equal object.
 */
package net.pellatix.popcorn.player.exoplayer.download.database.status

import net.pellatix.popcorn.download.exception.MaxAmountDownloadsAccountException
import net.pellatix.popcorn.download.exception.MaxAmountDownloadsVideoException
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatusEntity.DownloadStatus
import net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatusEntity.FailedToStartReason

internal object DownloadSpecialStatusConverter{
    /**
     * Returns null for a null row or a row with no status. A row whose status needs a missing
     * column throws IllegalArgumentException instead of giving a partial model.
     */
    fun entityToModel(value: DownloadSpecialStatusEntity?): DownloadSpecialStatus? {
        if (value == null) return null

        // The elvis return leaves the whole function with null before any branch runs.
        return when (value.status ?: return null) {
            DownloadStatus.STARTING -> {
                // For STARTING, the shared timestamp column is read as the time the download was
                // added.
                val startedButNotFinishedAddedTimestamp = value.timestamp ?: throw IllegalArgumentException(
                    "State is starting but no addedTimestamp is present"
                )
                DownloadSpecialStatus.StartedButNotFinished(value.id, startedButNotFinishedAddedTimestamp)
            }
            DownloadStatus.REMOVING -> {
                // The same column means the deletion time here, so what it holds depends only on
                // the status.
                val removingDeletionTimestamp = value.timestamp ?: throw IllegalArgumentException(
                    "State is removing but no deletionTimestamp is present"
                )
                DownloadSpecialStatus.Removing(value.id, removingDeletionTimestamp)
            }
            DownloadStatus.FAILED_TO_START -> {
                val failedToStartReason = value.failedToStartReason ?: throw IllegalArgumentException(
                    "FailedToStart without FailedToStartReason"
                )
                // This when covers the enum without an else, so a new reason value will not
                // compile until it gets a branch here.
                when (failedToStartReason) {
                    FailedToStartReason.MAX_AMOUNT_DOWNLOADS_ACCOUNT -> {
                        val maxAmountDownloads = value.maxAmountDownloads ?: throw IllegalArgumentException(
                            "MaxAmountDownloadsAccount without maxAmountDownloads"
                        )
                        DownloadSpecialStatus.FailedToStart.MaxAmountDownloadsAccount(value.id, maxAmountDownloads)
                    }

                    // Both limit reasons read the same maxAmountDownloads column, and only the
                    // stored reason tells them apart.
                    FailedToStartReason.MAX_AMOUNT_DOWNLOADS_VIDEO -> {
                        val maxAmountDownloads = value.maxAmountDownloads ?: throw IllegalArgumentException(
                            "MaxAmountDownloadsVideo without maxAmountDownloads"
                        )
                        DownloadSpecialStatus.FailedToStart.MaxAmountDownloadsVideo(value.id, maxAmountDownloads)
                    }

                    FailedToStartReason.BUTTER_ERROR -> {
                        val butterErrorCode = value.butterErrorCode ?: throw IllegalArgumentException(
                            "ButterError without butterErrorCode"
                        )
                        DownloadSpecialStatus.FailedToStart.ButterError(value.id, butterErrorCode)
                    }

                    // OTHER needs no extra column, so any stored limit or error code is ignored.
                    FailedToStartReason.OTHER -> DownloadSpecialStatus.FailedToStart.Other(value.id)
                }
            }

            DownloadStatus.REMOVED -> DownloadSpecialStatus.Removed(value.id)
        }
    }

    /**
     * Matches the sealed model without an else, so a new variant must be handled here before it
     * compiles.
     */
    fun modelToEntity(value: DownloadSpecialStatus?): DownloadSpecialStatusEntity? = when (value) {
        null -> null
        is DownloadSpecialStatus.StartedButNotFinished -> DownloadSpecialStatusEntity(
            value.id,
            DownloadStatus.STARTING,
            value.addedTimestamp
        )
        is DownloadSpecialStatus.Removing -> DownloadSpecialStatusEntity(
            value.id,
            DownloadStatus.REMOVING,
            value.deletionTimestamp
        )
        is DownloadSpecialStatus.FailedToStart -> {
            val failedToStartReason = when (value) {
                is DownloadSpecialStatus.FailedToStart.MaxAmountDownloadsAccount -> FailedToStartReason.MAX_AMOUNT_DOWNLOADS_ACCOUNT
                is DownloadSpecialStatus.FailedToStart.MaxAmountDownloadsVideo -> FailedToStartReason.MAX_AMOUNT_DOWNLOADS_VIDEO
                is DownloadSpecialStatus.FailedToStart.ButterError -> FailedToStartReason.BUTTER_ERROR
                is DownloadSpecialStatus.FailedToStart.Other -> FailedToStartReason.OTHER
            }

            // Example: MaxAmountDownloadsVideo(id, 3) is stored as FAILED_TO_START with reason
            // MAX_AMOUNT_DOWNLOADS_VIDEO, maxAmountDownloads 3 and butterErrorCode null. Reading
            // it back goes through the MAX_AMOUNT_DOWNLOADS_VIDEO branch and gives an equal
            // object.
            val maxAmountDownloads = when (value) {
                is DownloadSpecialStatus.FailedToStart.MaxAmountDownloadsAccount -> value.maxAmountDownloads
                is DownloadSpecialStatus.FailedToStart.MaxAmountDownloadsVideo -> value.maxAmountDownloads
                else -> null
            }

            val butterErrorCode = when (value) {
                is DownloadSpecialStatus.FailedToStart.ButterError -> value.butterErrorCode
                else -> null
            }
            // Named arguments skip the timestamp parameter, so the timestamp keeps the entity's
            // default value for failed starts.
            DownloadSpecialStatusEntity(
                value.id,
                DownloadStatus.FAILED_TO_START,
                failedToStartReason = failedToStartReason,
                maxAmountDownloads = maxAmountDownloads,
                butterErrorCode = butterErrorCode
            )
        }
        is DownloadSpecialStatus.Removed -> DownloadSpecialStatusEntity(
            value.id,
            DownloadStatus.REMOVED
        )
    }

    /**
     * Builds the exception but does not throw it. ButterError passes its code both directly and
     * wrapped in a Body, and OTHER gets a generic RuntimeException because it carries no detail.
     */
    fun extractFailedToStartThrowable(failedToStartDownload: DownloadSpecialStatus.FailedToStart): Exception =
        when (failedToStartDownload) {
            is DownloadSpecialStatus.FailedToStart.MaxAmountDownloadsAccount -> MaxAmountDownloadsAccountException(
                failedToStartDownload.maxAmountDownloads
            )
            is DownloadSpecialStatus.FailedToStart.MaxAmountDownloadsVideo -> MaxAmountDownloadsVideoException(
                failedToStartDownload.maxAmountDownloads
            )
            is DownloadSpecialStatus.FailedToStart.ButterError -> RequestException.Butter(
                failedToStartDownload.butterErrorCode,
                RequestException.Body(failedToStartDownload.butterErrorCode),
                null
            )
            is DownloadSpecialStatus.FailedToStart.Other -> RuntimeException("Unknown error occurred while starting download")
        }
}
