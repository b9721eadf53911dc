/*
 * Models the special states a download can be in as a closed set of variants, each keyed by the
 * download id and carrying only the data its state needs: a timestamp, a download limit or an
 * error code.
 */
package net.pellatix.popcorn.player.exoplayer.download.database.status

internal sealed class DownloadSpecialStatus(
    open val id: String
) {
    data class StartedButNotFinished(
        override val id: String,
        val addedTimestamp: Long
    ) : DownloadSpecialStatus(id)

    data class Removing(
        override val id: String,
        val deletionTimestamp: Long
    ) : DownloadSpecialStatus(id)

    data class Removed(
        override val id: String
    ) : DownloadSpecialStatus(id)

    /**
     * The start failures form a nested sealed group, so callers can match them all as one case or
     * handle each reason separately.
     */
    sealed class FailedToStart(
        override val id: String
    ) : DownloadSpecialStatus(id) {
        data class MaxAmountDownloadsAccount(
            override val id: String,
            val maxAmountDownloads: Int
        ) : FailedToStart(id)

        data class MaxAmountDownloadsVideo(
            override val id: String,
            val maxAmountDownloads: Int
        ) : FailedToStart(id)

        data class ButterError(
            override val id: String,
            val butterErrorCode: Int
        ) : FailedToStart(id)

        data class Other(
            override val id: String
        ) : FailedToStart(id)
    }
}
