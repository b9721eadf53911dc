/*
 * Scales its drawable to fill the height inside the top and bottom padding while keeping its
 * aspect ratio, and places it at the left padding. The matrix is rebuilt whenever the size or the
 * drawable changes, and nothing happens while no drawable is set.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * An [ImageView] that uses a [Matrix] to scale its drawable to the view's height
 * inside the padding, keeping its aspect ratio, and aligns it to the start edge.
 */
class FitHeightAlignStartImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.MATRIX
    }

    private fun updateImageMatrix() {
        val usableHeight = height - paddingTop - paddingBottom
        drawable?.let { drawable ->
            val dw = drawable.intrinsicWidth.toFloat()
            val dh = drawable.intrinsicHeight.toFloat()

            val src = RectF(0f, 0f, dw, dh)
            // The width follows the aspect ratio, and right padding and view width are not
            // considered. For example, a 200x100 drawable in a view 120 high with top and bottom
            // padding of 10 has a usable height of 100, so with a left padding of 8 it maps to x
            // 8..208 and y 10..110.
            val dst = RectF(
                    paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    paddingLeft + (dw / dh) * usableHeight,
                    paddingTop + usableHeight.toFloat())

            val m = Matrix()
            m.setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
            imageMatrix = m
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateImageMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateImageMatrix()
    }
}
