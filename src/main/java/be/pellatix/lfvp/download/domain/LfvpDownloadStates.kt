package be.pellatix.lfvp.download.domain

/**
 * A failed download is offered again (retry) rather than played or deleted.
 */
fun LfvpDownload.shouldRetryDownload(): Boolean = downloadStatus is DownloadStatus.Error

/**
 * An expired download can't be played any more (its licence ran out): it is only removed.
 */
fun LfvpDownload.shouldDeleteDownload(): Boolean = downloadStatus is DownloadStatus.Expired
