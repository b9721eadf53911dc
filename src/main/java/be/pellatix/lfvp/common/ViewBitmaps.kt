package be.pellatix.lfvp.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import arrow.core.Either
import kotlinx.coroutines.coroutineScope

/**
 * Draws the view into a new bitmap, leaving out the margins that [crop] gives per side (left, top,
 * right and bottom), e.g. the status and navigation bars.
 */
fun View.toBitmap(crop: Rect): Bitmap {
    val bitmap = Bitmap.createBitmap(
        (width - crop.left - crop.right).coerceAtLeast(1),
        (height - crop.top - crop.bottom).coerceAtLeast(1),
        Bitmap.Config.ARGB_8888,
    )
    val canvas = Canvas(bitmap)
    canvas.translate(-crop.left.toFloat(), -crop.top.toFloat())
    draw(canvas)
    return bitmap
}

/**
 * A blurred copy of the bitmap (a box blur, horizontal then vertical, of [BLUR_RADIUS] pixels per
 * side). Returns null if blurring fails.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun Bitmap.blurred(context: Context): Bitmap? = coroutineScope {
    Either.catch {
        val w = width
        val h = height
        val pixels = IntArray(w * h)
        getPixels(pixels, 0, w, 0, 0, w, h)
        val horizontal = IntArray(w * h)
        boxBlur(pixels, horizontal, w, h, 1, w)
        boxBlur(horizontal, pixels, h, w, w, 1)
        Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }.getOrNull()
}

private const val BLUR_RADIUS = 8

/**
 * Averages each pixel with its neighbours along one axis: [lines] lines of [length] pixels, a
 * pixel [step] apart within a line and a line [lineStep] apart.
 */
private fun boxBlur(src: IntArray, dst: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
    for (line in 0 until lines) {
        val base = line * lineStep
        for (i in 0 until length) {
            var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
            for (k in (i - BLUR_RADIUS).coerceAtLeast(0)..(i + BLUR_RADIUS).coerceAtMost(length - 1)) {
                val p = src[base + k * step]
                a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF; n++
            }
            dst[base + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
        }
    }
}
