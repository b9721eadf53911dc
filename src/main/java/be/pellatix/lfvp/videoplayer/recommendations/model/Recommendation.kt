package be.pellatix.lfvp.videoplayer.recommendations.model

import be.pellatix.lfvp.domain.tracking.TrackingMetaData

/**
 * What the player recommends when a video ends: the playable to start, its detail page, what is
 * shown of it, and after how many seconds it starts by itself (null: it does not).
 */
data class Recommendation(
    val playableId: String,
    val detailId: String,
    val title: String,
    val titleArtImageUrl: String?,
    val backgroundImageUrl: String?,
    val synopsis: String?,
    val labels: List<String>,
    val isInMyList: Boolean,
    val autoPlayAfterSeconds: Int?,
    val trackingMetaData: TrackingMetaData? = null,
)
