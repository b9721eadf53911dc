/*
 * A Coil transformation that redraws the loaded bitmap at [scale] times its width and height,
 * whatever size was requested.
 */
package be.pellatix.lfvp.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import coil3.size.Size
import coil3.transform.Transformation

class ScaleTransformation(val scale: Float) : Transformation() {

    /**
     * The factor is part of the cache key, so the same image scaled by different factors is cached
     * apart.
     */
    override val cacheKey: String = "scaled($scale)"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // toInt truncates: a 101-pixel width at scale 0.5 gives 50.5, which becomes 50.
        val newWidth = (input.width * scale).toInt()
        val newHeight = (input.height * scale).toInt()
        val destinationBounds = Rect(0, 0, newWidth, newHeight)
        val scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        Canvas(scaledBitmap).drawBitmap(input, Rect(0, 0, input.width, input.height), destinationBounds, null)
        return scaledBitmap
    }
}
