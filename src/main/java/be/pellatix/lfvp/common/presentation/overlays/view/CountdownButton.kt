/*
 * Draws a stroked arc over the image whose length follows progress. The paint colour and stroke
 * width are read once from styled attributes at construction.
 */
package be.pellatix.lfvp.common.presentation.overlays.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import be.pellatix.lfvp.libs.common.getAttributeResourceId

import be.pellatix.lfvp.common.R

/**
 * Circular countdown button that is used in the next video overlay screen.
 */
internal class CountdownButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val paint = Paint()

    /**
     * Property which allows to get/set the progress of this button.
     * The circle will be filled with this value: between 0.0 (empty)
     * and 1.0 (filled)
     */
    var progress: Float = 1.0f
        set(value) {
            field = value
            // Requests a redraw so the new arc appears; the value is not clamped.
            invalidate()
        }

    init {
        // Resolved from the theme and passed as the default style resource, used when defStyleAttr
        // supplies no values.
        val defaultStyle = context.getAttributeResourceId(R.attr.videoPlayerOverlayNextVideoNextButton)
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CountdownButton, defStyleAttr, defaultStyle
        )

        try {
            paint.apply {
                isAntiAlias = true
                strokeCap = Paint.Cap.ROUND
                style = Paint.Style.STROKE
                color = typedArray.getColor(R.styleable.CountdownButton_color, Color.WHITE)
                strokeWidth = typedArray.getDimension(R.styleable.CountdownButton_strokeWidth, 0f)
            }
        } finally {
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insets the oval by half the stroke so the stroke isn't clipped: a 100px view with an 8px
        // stroke uses bounds 4 to 96.
        val halfStroke = paint.strokeWidth / 2f
        // Starts at 12 o'clock and sweeps counterclockwise; progress 0.25 gives -90 degrees, a
        // quarter arc ending at 9 o'clock.
        canvas.drawArc(
            halfStroke, halfStroke, width - halfStroke, height - halfStroke, -90f,
            progress * -360, false, paint
        )
    }
}
