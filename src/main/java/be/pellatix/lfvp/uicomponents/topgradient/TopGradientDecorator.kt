/*
 * Draws a vertical color gradient over the top of a RecyclerView whose colors shift as the list
 * scrolls, and can push the first row down by a themed offset. getItemOffsets adds that offset to
 * the first span row and arms defaultScrollY. onDrawOver then measures how far the item at adapter
 * position 0 has moved above the top edge and turns that into a 0 to 1 fraction of gradientHeight.
 * It uses that fraction to blend the start and middle colors from the LinearGradientGenerator.
 */
package be.pellatix.lfvp.uicomponents.topgradient

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import be.pellatix.lfvp.uicomponents.R

import be.pellatix.lfvp.uicomponents.utils.getAttributePixelSizeValue

class TopGradientDecorator(context: Context, private val linearGradientGenerator: LinearGradientGenerator) : RecyclerView.ItemDecoration() {

    /**
     * Used when position 0 has no view holder; it stays 0 until getItemOffsets first runs, after
     * which a missing first item counts as fully scrolled.
     */
    private var defaultScrollY: Int = 0

    /**
     * -1 means no extra top offset, which getItemOffsets checks for.
     */
    private val firstItemOffset: Int by lazy { context.getAttributePixelSizeValue(R.attr.topGradientFirstItemOffset, -1) }
    private val firstItemSpanCount: Int by lazy {
        // Defaults to 1, so only position 0 gets the offset unless the theme says otherwise.
        val array = context.obtainStyledAttributes(TypedValue().data, intArrayOf(R.attr.topGradientFirstSpanCount))
        val spanCount = array.getInt(0, 1)
        array.recycle()
        spanCount
    }
    private val immediateScrollEnabled: Boolean by lazy {
        val array = context.obtainStyledAttributes(TypedValue().data, intArrayOf(R.attr.topGradientImmediateScrollEnabled))
        val enabled = array.getBoolean(0, false)
        array.recycle()
        enabled
    }
    /**
     * Falls back to the toolbar_top_gradient_height dimension; shadowThreshold copies it at
     * construction, so this lazy value resolves as soon as the decorator is created.
     */
    private val gradientHeight: Int by lazy {
        context.getAttributePixelSizeValue(
            R.attr.topGradientHeight,
            context.resources.getDimensionPixelSize(R.dimen.toolbar_top_gradient_height)
        )
    }

    // gradient is fully visible if gradient is scrolled past this pixels
    private val shadowThreshold = gradientHeight

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        defaultScrollY = shadowThreshold

        val position = parent.getChildAdapterPosition(view)
        // Positions below the span count form the first row, e.g. a span count of 2 offsets
        // positions 0 and 1.
        if (firstItemOffset != -1 && position < firstItemSpanCount) {
            outRect.top += firstItemOffset
        }
    }

    override fun onDrawOver(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
        val firstItem = view.findViewHolderForAdapterPosition(0)?.itemView
        val firstItemPositionY: Int? = if (immediateScrollEnabled) {
            // inv() gives -top-1, so a first item at top -30 reads 29 pixels scrolled and top 0
            // reads -1, later clamped to 0; adding an offset of 40 makes the unscrolled list
            // already read 39.
            firstItem?.top?.inv()?.plus(firstItemOffset)
        } else {
            firstItem?.top?.inv()
        }

        val offsetY = maxOf(firstItemPositionY ?: defaultScrollY, 0)
        // Capped at 1: with a 100 px threshold, 29 px gives 0.29 and 250 px gives 1.0.
        val offsetPercentage = minOf(offsetY, shadowThreshold).toFloat() / shadowThreshold

        val gradient = with(linearGradientGenerator) {
            val evaluator = argbEvaluator
            val startColor = evaluator.evaluate(offsetPercentage, startColorFrom, startColorTo) as Int
            val midColor = evaluator.evaluate(offsetPercentage, midColorFrom, midColorTo) as Int
            val endColor = Color.TRANSPARENT

            // The shader uses the generator's height but the rectangle uses gradientHeight; CLAMP
            // paints any part past the shader's end in the last stop, transparent.
            val gradientHeight = height.value.toFloat()
            LinearGradient(
                0f, 0f, 0f, gradientHeight,
                intArrayOf(startColor, midColor, endColor),
                floatArrayOf(.0f, .5f, 1.0f), Shader.TileMode.CLAMP
            )
        }
        canvas.drawRect(0f, 0f, view.width.toFloat(), gradientHeight.toFloat(), Paint().apply { shader = gradient })
    }
}
