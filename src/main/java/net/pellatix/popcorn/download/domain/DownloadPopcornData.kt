package net.pellatix.popcorn.download.domain

/**
 * The video data a download keeps from its play configuration, for showing it offline.
 */
data class DownloadPopcornData(
    val videoId: String,
    val videoType: String?,
    val videoTitle: String?,
    val programId: String?,
    val programTitle: String?,
    val legalTags: Set<String>,
)
