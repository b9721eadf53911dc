package net.pellatix.popcorn.download

import android.os.Parcelable
import net.pellatix.popcorn.repository.ButterRepository.Params

/**
 * Sealed, so a when over a Download can be exhaustive without an else branch, and adding a state
 * makes every such when fail to compile until it handles the new case.
 */
sealed class Download {
    /**
     * The ID of the asset of this download.
     */
    abstract val assetId: String

    /**
     * The type of asset for the associated download.
     */
    abstract val assetType: Params.Type

    /**
     * The total size of this download in bytes.
     */
    abstract val contentLength: Long

    /**
     * A boolean indicating if this download is at a final state or might still change.
     */
    abstract val isTerminal: Boolean

    /**
     * The metadata related to this [Download]. This is only defined when the download has
     * successfully retrieved it before, otherwise null is returned.
     */
    abstract val downloadMetadata: DownloadMetadata?

    /**
     * The custom data associated with the download
     */
    abstract val legacyCustomData: Parcelable?

    /**
     * There is no download registered for the associated content ID. It could mean that the
     * download has been removed or that it has never existed.
     */
    data class None(
        override val assetId: String,
        override val assetType: Params.Type,
        override val downloadMetadata: DownloadMetadata? = null,
        override val legacyCustomData: Parcelable? = null
    ) : Download() {
        // Declared in the body rather than the constructor, so contentLength and isTerminal take
        // no part in the generated equals, hashCode, toString or copy. Two None values compare by
        // their constructor fields only.
        override val contentLength = 0L
        override val isTerminal = true
    }

    /**
     * The download is scheduled and will start soon.
     */
    data class Starting(
        override val assetId: String,
        override val assetType: Params.Type,
        val addedTime: Long,
        val progress: Float,
        override val contentLength: Long,
        override val downloadMetadata: DownloadMetadata?,
        override val legacyCustomData: Parcelable? = null
    ) : Download() {
        /**
         * Starting, Started and Paused are the only states with isTerminal false.
         */
        override val isTerminal = false
    }

    /**
     * The download is currently in progress and/or is downloading video segments.
     */
    data class Started(
        override val assetId: String,
        override val assetType: Params.Type,
        val addedTime: Long,
        val progress: Float,
        override val contentLength: Long,
        override val downloadMetadata: DownloadMetadata?,
        override val legacyCustomData: Parcelable? = null
    ) : Download() {
        override val isTerminal = false
    }

    /**
     * The download is paused.
     */
    data class Paused(
        override val assetId: String,
        override val assetType: Params.Type,
        val addedTime: Long,
        val progress: Float,
        override val contentLength: Long,
        override val downloadMetadata: DownloadMetadata?,
        override val legacyCustomData: Parcelable? = null
    ) : Download() {
        override val isTerminal = false
    }

    /**
     * The download has succeeded and is playable and may still be expired by the content source.
     */
    data class Finished(
        override val assetId: String,
        override val assetType: Params.Type,
        val addedTime: Long,
        val finishedTime: Long,
        override val contentLength: Long,
        val shouldCheckForExpiryIn: Long?,
        override val downloadMetadata: DownloadMetadata?,
        override val legacyCustomData: Parcelable? = null
    ) : Download() {
        /**
         * Terminal here even though the class doc says the content source may still expire it.
         */
        override val isTerminal = true
    }

    /**
     * The download has succeeded and has expired which means it is no longer watchable. Removing it
     * is recommended.
     */
    data class Expired(
        override val assetId: String,
        override val assetType: Params.Type,
        val addedTime: Long,
        val finishedTime: Long,
        override val contentLength: Long,
        override val downloadMetadata: DownloadMetadata?,
        override val legacyCustomData: Parcelable? = null
    ) : Download() {
        override val isTerminal = true
    }

    /**
     * The download has failed due to a technical error. Removing it from the download storage of
     * the device is recommended.
     */
    data class Error(
        override val assetId: String,
        override val assetType: Params.Type,
        val throwable: Throwable,
        override val downloadMetadata: DownloadMetadata?,
        override val legacyCustomData: Parcelable? = null
    ) : Download() {
        /**
         * An errored download reports zero length, however many bytes were fetched before the
         * failure.
         */
        override val contentLength = 0L
        override val isTerminal = true
    }

    /**
     * The download state indicating it is being removed.
     *
     * @property assetId The ID of the asset of this download.
     */
    data class Removing(
        override val assetId: String,
        override val assetType: Params.Type,
        override val downloadMetadata: DownloadMetadata?,
        override val legacyCustomData: Parcelable? = null
    ) : Download() {
        /**
         * As with None and Error, no length is reported once removal begins.
         */
        override val contentLength = 0L
        /**
         * Removing counts as terminal even though removal is still under way, so isTerminal alone
         * does not tell it apart from None or Error.
         */
        override val isTerminal = true
    }
}
