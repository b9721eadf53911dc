package net.pellatix.popcorn.thumbnails

import net.pellatix.popcorn.thumbnails.entity.Preview

/**
 * Fetches a seek-thumbnails file and reads its previews.
 */
interface PreviewsResolver {
    suspend fun resolve(url: String): List<Preview>
}
