package net.pellatix.popcorn.downloadold

import android.os.Parcelable
import net.pellatix.popcorn.repository.ButterRepository.Params

/**
 * Representation of state of a single download.
 *
 * @property assetId - The id of the downloaded asset
 * @property contentLength - download size in bytes
 * @property downloadMetadata - metadata of the download
 * @property legacyCustomData - Custom parcelable data used in the legacy layer
 */
sealed class OldDownload {
    abstract val assetId: String
    abstract val assetType: Params.Type
    /**
     * True for None, Finished, Expired, Error and Removing. False only for Starting, Started and
     * Paused.
     */
    abstract val isTerminal: Boolean
    abstract val contentLength: Long
    /**
     * May be null in every state. None defaults it to null, while the other states must pass it
     * explicitly.
     */
    abstract val downloadMetadata: OldDownloadMetadata?
    abstract val legacyCustomData: Parcelable?

    /**
     * No download is known.
     */
    data class None(
        override val assetId: String,
        override val assetType: Params.Type,
        override val downloadMetadata: OldDownloadMetadata? = null,
        override val legacyCustomData: Parcelable? = null,
    ) : OldDownload() {
        // Declared in the body rather than the constructor, so it stays out of equals, hashCode,
        // copy and toString. Two None values with the same constructor fields are always equal.
        override val contentLength: Long = 0
        override val isTerminal = true
    }

    /**
     * The download backend is starting the download.
     */
    data class Starting(
        override val assetId: String,
        override val assetType: Params.Type,
        val addedTime: Long,
        val progress: Float,
        override val contentLength: Long,
        override val downloadMetadata: OldDownloadMetadata?,
        override val legacyCustomData: Parcelable? = null,
    ) : OldDownload() {
        override val isTerminal = false
    }

    /**
     * Represents an download in progress.
     */
    data class Started(
        override val assetId: String,
        override val assetType: Params.Type,
        val addedTime: Long,
        val progress: Float,
        override val contentLength: Long,
        override val downloadMetadata: OldDownloadMetadata?,
        override val legacyCustomData: Parcelable? = null,
    ) : OldDownload() {
        override val isTerminal = false
    }

    /**
     * Represents a paused download.
     */
    data class Paused(
        override val assetId: String,
        override val assetType: Params.Type,
        val addedTime: Long,
        val progress: Float,
        override val contentLength: Long,
        override val downloadMetadata: OldDownloadMetadata?,
        override val legacyCustomData: Parcelable? = null,
    ) : OldDownload() {
        override val isTerminal = false
    }

    /**
     * Represents an download which is complete.
     */
    data class Finished(
        override val assetId: String,
        override val assetType: Params.Type,
        val addedTime: Long,
        // Time on which download finished.
        val finishedTime: Long,
        override val contentLength: Long,
        val shouldCheckForExpiryIn: Long?,
        override val downloadMetadata: OldDownloadMetadata?,
        override val legacyCustomData: Parcelable? = null,
    ) : OldDownload() {
        override val isTerminal = true
    }

    /**
     * Represents a finished download which has expired.
     */
    data class Expired(
        override val assetId: String,
        override val assetType: Params.Type,
        val addedTime: Long,
        val finishedTime: Long,
        override val contentLength: Long,
        override val downloadMetadata: OldDownloadMetadata?,
        override val legacyCustomData: Parcelable? = null,
    ) : OldDownload() {
        /**
         * Keeps addedTime and finishedTime from Finished, but has no shouldCheckForExpiryIn.
         */
        override val isTerminal = true
    }

    /**
     * An error happened during the download process.
     */
    data class Error(
        override val assetId: String,
        override val assetType: Params.Type,
        val throwable: Throwable,
        override val downloadMetadata: OldDownloadMetadata?,
        override val legacyCustomData: Parcelable? = null,
    ) : OldDownload() {
        /**
         * The size is always 0 here, however many bytes arrived before the failure, because Error
         * takes no length to carry forward.
         */
        override val contentLength: Long = 0
        override val isTerminal = true
    }

    /**
     * Represents a download that is being removed.
     */
    data class Removing(
        override val assetId: String,
        override val assetType: Params.Type,
        override val downloadMetadata: OldDownloadMetadata?,
        override val legacyCustomData: Parcelable? = null,
    ) : OldDownload() {
        override val contentLength: Long = 0
        /**
         * Removing counts as terminal even though the removal is still under way, so only
         * Starting, Started and Paused report a non-terminal state.
         */
        override val isTerminal = true
    }
}
