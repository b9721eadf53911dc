package net.pellatix.popcorn.player.exoplayer.dash

/**
 * The representations of the last manifest parsed for a stream: their size and the key (KID, Base64) that
 * encrypts each, so a DRM error can be traced to the key of the track that failed.
 */
class RepresentationCache {

    data class Representation(
        val width: Int?,
        val height: Int?,
        val defaultKeyId: String?,
        val representationType: RepresentationType,
    )

    @Volatile
    var representations: List<Representation> = emptyList()
        internal set
}
