/*
 * Models a download as a sealed set of states, so a `when` over Download covers every case. Adding
 * a state breaks each exhaustive `when` until that state is handled. States with files on disk
 * share DownloadOnDisk. Starting and Removing carry only the common fields. Failed may still keep
 * the video data.
 */
package net.pellatix.popcorn.download.domain

/**
 * A download and the state it is in. Every state keeps the request it was made with and when it
 * was created and last updated; the states that hold files on disk ([DownloadOnDisk]) also keep
 * their size, DRM key, licence URL, subtitles and the video's data.
 */
sealed class Download {
    /**
     * Each state copies these four fields, so a move to another state carries them across by hand.
     */
    abstract val id: String
    abstract val request: DownloadRequest
    abstract val createdAtTimestamp: Long
    abstract val updatedAtTimestamp: Long

    /**
     * Code that needs the size, key or subtitles can match this one type instead of the four disk
     * states.
     */
    sealed class DownloadOnDisk : Download() {
        abstract val sizeOnDisk: Long
        /**
         * Data class equality compares this array by reference. Copies made with copy() stay
         * equal, but two downloads holding separate arrays with the same bytes do not.
         */
        abstract val drmKey: ByteArray?
        abstract val licenseUrl: String?
        abstract val subtitles: List<DownloadedSubtitle>
        abstract val popcornData: DownloadPopcornData
    }

    /**
     * Not yet on disk, so it has no size, key or progress.
     */
    data class Starting(
        override val id: String,
        override val request: DownloadRequest,
        override val createdAtTimestamp: Long,
        override val updatedAtTimestamp: Long,
    ) : Download()

    /**
     * Only Downloading and Paused carry progress.
     */
    data class Downloading(
        override val id: String,
        override val request: DownloadRequest,
        override val createdAtTimestamp: Long,
        override val updatedAtTimestamp: Long,
        override val sizeOnDisk: Long,
        override val drmKey: ByteArray?,
        override val licenseUrl: String?,
        override val subtitles: List<DownloadedSubtitle>,
        override val popcornData: DownloadPopcornData,
        val progress: Double,
    ) : DownloadOnDisk()

    data class Paused(
        override val id: String,
        override val request: DownloadRequest,
        override val createdAtTimestamp: Long,
        override val updatedAtTimestamp: Long,
        override val sizeOnDisk: Long,
        override val drmKey: ByteArray?,
        override val licenseUrl: String?,
        override val subtitles: List<DownloadedSubtitle>,
        override val popcornData: DownloadPopcornData,
        val progress: Double,
        val pauseReason: PauseReason,
    ) : DownloadOnDisk() {
        /**
         * Tells a pause the user asked for apart from one waiting for conditions to be met.
         */
        enum class PauseReason { USER, WAITING_FOR_REQUIREMENTS }
    }

    /**
     * Unlike Downloading and Paused, Completed and Expired carry whether the video was played and
     * the licence expiry, which may be null.
     */
    data class Completed(
        override val id: String,
        override val request: DownloadRequest,
        override val createdAtTimestamp: Long,
        override val updatedAtTimestamp: Long,
        override val sizeOnDisk: Long,
        override val drmKey: ByteArray?,
        override val licenseUrl: String?,
        override val subtitles: List<DownloadedSubtitle>,
        override val popcornData: DownloadPopcornData,
        val played: Boolean,
        val licenseExpiryTimestamp: Long?,
    ) : DownloadOnDisk()

    /**
     * A completed download whose licence has expired: its files stay until it is renewed or
     * removed.
     */
    data class Expired(
        override val id: String,
        override val request: DownloadRequest,
        override val createdAtTimestamp: Long,
        override val updatedAtTimestamp: Long,
        override val sizeOnDisk: Long,
        override val drmKey: ByteArray?,
        override val licenseUrl: String?,
        override val subtitles: List<DownloadedSubtitle>,
        override val popcornData: DownloadPopcornData,
        val played: Boolean,
        val licenseExpiryTimestamp: Long?,
    ) : DownloadOnDisk()

    /**
     * Failed keeps no disk fields, and its video data is nullable, unlike that of the disk states.
     */
    data class Failed(
        override val id: String,
        override val request: DownloadRequest,
        override val createdAtTimestamp: Long,
        override val updatedAtTimestamp: Long,
        val failureReason: FailureReason,
        val popcornData: DownloadPopcornData?,
    ) : Download() {
        /**
         * Sealed, so a `when` on the reason is exhaustive. The two download limits and the Butter
         * error keep their numbers.
         */
        sealed class FailureReason {
            /**
             * A data object, so its toString is "InsufficientSpace" and all references to it are
             * equal.
             */
            data object InsufficientSpace : FailureReason()
            data class ButterError(val butterErrorCode: Int) : FailureReason()
            data class MaxAmountDownloadsAccount(val maxAmountDownloads: Int) : FailureReason()
            data class MaxAmountDownloadsVideo(val maxAmountDownloads: Int) : FailureReason()
            data class Other(val message: String) : FailureReason()
        }
    }

    /**
     * Like Starting, it keeps only the common fields.
     */
    data class Removing(
        override val id: String,
        override val request: DownloadRequest,
        override val createdAtTimestamp: Long,
        override val updatedAtTimestamp: Long,
    ) : Download()
}
