/*
 * An image view that draws a round-capped stroke arc over its image, with the arc's length
 * following progress. The arc's colour and stroke width come from the view's styled attributes,
 * which are read once in init. Each progress change triggers a redraw.
 */
package be.pellatix.lfvp.appcommon.presentation.overlays.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import be.pellatix.lfvp.app.common.R

import themeutils.resolveResourceId

class CountdownButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.videoPlayerOverlayNextVideoCountdown
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 1 draws a full circle and 0.5 a half circle. Values above 1 or below 0 are not clamped.
     */
    var progress = 1f
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // draw curve
        val startPos = paint.strokeWidth / 2f
        val width = width.toFloat()
        val height = height.toFloat()
        // The arc starts at the top (-90°). The negative sweep runs counter-clockwise, so progress
        // 0.25 sweeps -90° and ends at the left edge.
        canvas.drawArc(
            startPos,
            startPos,
            width - startPos,
            height - startPos,
            -90f,
            progress * -360f,
            false,
            paint
        )
    }

    init {
        // This style is the fallback when defStyleAttr resolves to nothing in the theme.
        val defaultStyleResId =
            resolveResourceId(context, R.attr.videoPlayerOverlayNextVideoNextButton)
        val typedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CountdownButton,
                defStyleAttr,
                defaultStyleResId
            )
        try {
            paint.apply {
                isAntiAlias = true
                strokeCap = Paint.Cap.ROUND
                style = Paint.Style.STROKE
                color = typedArray.getColor(R.styleable.CountdownButton_color, Color.WHITE)
                // Without attributes the colour is white and the width is 0, which Paint draws as
                // a hairline.
                strokeWidth = typedArray.getDimension(R.styleable.CountdownButton_strokeWidth, 0f)
            }
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }
    }
}
