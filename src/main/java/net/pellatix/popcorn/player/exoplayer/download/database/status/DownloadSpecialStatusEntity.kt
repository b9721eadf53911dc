package net.pellatix.popcorn.player.exoplayer.download.database.status

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This class helps Popcorn keep track of downloads across its lifecycle,
 * such as starting, failed and removing downloads.
 *
 * @param id id of the download
 * @param status type of the DownloadStatus
 * @param timestamp current timeStamp in milliseconds. Use to define a time window for during a delete request
 * @param failedToStartReason describes the reason why download failed to start
 * @param maxAmountDownloads keeps track of max amount of downloads for this account error
 * @param butterErrorCode error code from the BUTTER response body
 */
@Entity(
    tableName = "download_special_status",
)
/**
 * The id is the primary key, so there is one row per download. The optional fields stay null
 * unless the status needs them.
 */
data class DownloadSpecialStatusEntity(
    @PrimaryKey val id: String,
    val status: DownloadStatus,
    val timestamp: Long? = null,
    val failedToStartReason: FailedToStartReason? = null,
    val maxAmountDownloads: Int? = null,
    val butterErrorCode: Int? = null,
) {
    /**
     * REMOVING is the default status that trimOldRemovingStatuses deletes once a row's timestamp
     * falls before its cutoff.
     */
    enum class DownloadStatus {
        STARTING, REMOVING, FAILED_TO_START, REMOVED
    }
    /**
     * maxAmountDownloads goes with the account limit reason, and butterErrorCode goes with
     * BUTTER_ERROR.
     */
    enum class FailedToStartReason {
        MAX_AMOUNT_DOWNLOADS_ACCOUNT, MAX_AMOUNT_DOWNLOADS_VIDEO, BUTTER_ERROR, OTHER
    }
}
