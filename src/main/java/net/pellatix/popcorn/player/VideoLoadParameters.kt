package net.pellatix.popcorn.player

import android.os.Parcelable

/**
 * What a video player view needs to fetch a video's play configuration.
 */
interface VideoLoadParameters : Parcelable {
    val assetId: String
    val startPosition: Double
    val autoPlay: Boolean
}
