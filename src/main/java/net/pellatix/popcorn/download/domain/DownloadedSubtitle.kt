package net.pellatix.popcorn.download.domain

/**
 * A subtitle file stored with a download: its language and where the file is.
 */
data class DownloadedSubtitle(
    val language: String,
    val fileUrl: String,
)
