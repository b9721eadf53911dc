package net.pellatix.popcorn.thumbnails

import java.io.InputStream
import net.pellatix.popcorn.thumbnails.entity.Preview

/**
 * Reads the seek thumbnails of a thumbnails file.
 */
interface PreviewParser {
    fun parse(stream: InputStream): List<Preview>
}
