/*
 * Shrinks a bitmap to a tenth of its width and height, returning null when scaling throws, for
 * example when a side under 10 pixels becomes 0.
 */
package be.pellatix.lfvp.common

import android.graphics.Bitmap
import arrow.core.Either
import kotlinx.coroutines.coroutineScope

suspend fun Bitmap.createScaledBitmap(): Bitmap? = coroutineScope {
    val scaleFactor = 0.1F
    Either.catch {
        Bitmap.createScaledBitmap(
            this@createScaledBitmap,
            (width * scaleFactor).toInt(),
            (height * scaleFactor).toInt(),
            true,
        )
    }.getOrNull()
}
