package net.pellatix.popcorn.thumbnails.entity

/**
 * A seek thumbnail shown from [start] to [end] (seconds): an image, or the part of a sprite
 * image at [x], [y] of [width] x [height] (all -1 when the image is not a sprite).
 */
data class Preview(
    val url: String,
    val start: Double,
    val end: Double,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
) {
    val isSprite: Boolean
        get() = width > 0 && height > 0

    val left: Int get() = x
    val top: Int get() = y
    val right: Int get() = x + width
    val bottom: Int get() = y + height
}
