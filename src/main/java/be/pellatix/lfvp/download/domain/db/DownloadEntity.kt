/*
 * Room row for one download, keyed by id, with its state, optional DRM license data, pause reason
 * and timestamps. The request, popcorn data and start-failure reason are stored as embedded
 * columns.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
internal data class DownloadEntity(
    @PrimaryKey val id: String,
    val state: State,
    val sizeOnDisk: Long?,
    val progress: Double?,
    val played: Boolean?,
    val drmKey: ByteArray?,
    val licenseUrl: String?,
    val licenseExpiryTimestamp: Long?,
    val pauseReason: PauseReason?,
    @Embedded(prefix = "req_") val request: DownloadRequestEntity,
    @Embedded(prefix = "pop_") val popcornData: DownloadPopcornDataEntity?,
    @Embedded(prefix = "fts_") val failedToStart: DownloadFailureReasonEntity?,
    val createdAtTimestamp: Long,
    val updatedAtTimestamp: Long,
) {

    enum class State {
        STARTING,
        DOWNLOADING,
        PAUSED,
        COMPLETED,
        FAILED,
        REMOVING
    }

    enum class PauseReason {
        USER,
        WAITING_FOR_REQUIREMENTS
    }
}
