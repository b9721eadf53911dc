/*
 * Pairs a media source with an optional representation cache so both can be passed around
 * together.
 */
package net.pellatix.popcorn.player.exoplayer.dash

import androidx.media3.exoplayer.source.MediaSource

internal data class MediaSourceAndRepresentationCache(
    val mediaSource: MediaSource,
    val representationCache: RepresentationCache?
)
