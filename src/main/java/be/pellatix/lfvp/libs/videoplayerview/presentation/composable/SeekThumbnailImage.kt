/*
 * Draws the preview image for a seek position by cropping one rectangle out of a bitmap. The
 * rectangle's edges come from the SeekThumbnail; with no thumbnail, an empty full-size Box keeps
 * the space.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Crops the region from left,top to right,bottom out of the bitmap; a null thumbnail gives an
 * empty full-size Box.
 */
internal val SeekThumbnailImage: @Composable (SeekThumbnailWithBitmap?) -> Unit = { seekThumbnailWithBitmap ->
    seekThumbnailWithBitmap?.let {
        val seekThumbnail = it.seekThumbnail
        // The offset is the top-left corner and the size is the edge differences: left 160, right
        // 320, top 0 and bottom 90 give a 160 by 90 crop, scaled into the available space.
        Image(
            painter =
            BitmapPainter(
                it.bitmap,
                IntOffset(seekThumbnail.posLeft, seekThumbnail.posTop),
                IntSize(seekThumbnail.posRight - seekThumbnail.posLeft, seekThumbnail.posBottom - seekThumbnail.posTop)
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
    } ?: Box(modifier = Modifier.fillMaxSize())
}
