package net.pellatix.popcorn.download.domain

import net.pellatix.popcorn.entity.VideoResolution

/**
 * What a download was asked for: the asset, the resolution to fetch, and the Butter service,
 * API key and player token to ask its download configuration with.
 */
data class DownloadRequest(
    val assetId: String,
    val resolution: VideoResolution,
    val butterUrl: String?,
    val apiKey: String?,
    val authorization: String?,
)
