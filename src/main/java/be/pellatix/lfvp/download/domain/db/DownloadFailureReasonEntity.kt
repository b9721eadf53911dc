/*
 * Room table with at most one row per failure reason, because the reason itself is the primary
 * key; all other columns are optional.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "downloads_failure_reason")
internal data class DownloadFailureReasonEntity(
    @PrimaryKey val failureReason: FailureReason,
    val maxAmountDownloads: Int?,
    val butterErrorCode: Int?,
    val message: String?,
) {

    enum class FailureReason {
        MAX_AMOUNT_DOWNLOADS_ACCOUNT,
        MAX_AMOUNT_DOWNLOADS_VIDEO,
        BUTTER_ERROR,
        OTHER,
        INSUFFICIENT_SPACE
    }
}
