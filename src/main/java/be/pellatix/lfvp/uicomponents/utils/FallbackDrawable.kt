/*
 * Draws the background drawable, then centred, wrapped text over it. Bounds go to the background;
 * alpha and the colour filter go to both the background and the text paint. The text layout is
 * rebuilt on every draw from the current bounds.
 */
package be.pellatix.lfvp.uicomponents.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/**
 * A teaser's poster while its image loads or when it has none: [background] with [text] drawn over
 * it, centred and wrapped within [horizontalPadding] of either side.
 */
class FallbackDrawable(
    private val text: String,
    typeface: Typeface?,
    textColor: Int,
    textSize: Int,
    private val horizontalPadding: Float,
    private val background: Drawable,
) : Drawable() {

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        this.typeface = typeface
        this.color = textColor
        this.textSize = textSize.toFloat()
    }

    override fun onBoundsChange(bounds: Rect) {
        background.bounds = bounds
    }

    override fun draw(canvas: Canvas) {
        background.draw(canvas)
        val width = (bounds.width() - 2 * horizontalPadding).toInt()
        // If the padding leaves no width, only the background is drawn: 24 px of padding on each
        // side of a 40 px wide drawable leaves -8.
        if (width <= 0) return
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .build()
        canvas.save()
        // Centres the text block vertically: a 60 px tall layout in a 200 px high drawable starts
        // 70 px below the top.
        canvas.translate(bounds.left + horizontalPadding, bounds.top + (bounds.height() - layout.height) / 2f)
        layout.draw(canvas)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        // The same alpha applies to both layers, so text and background fade together.
        background.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        background.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
