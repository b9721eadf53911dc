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
 * and align it to the end edge. When the image scaled that way would be narrower
 * than the view, it is scaled to the view's width instead.
 */
class FitHeightAlignEndImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.MATRIX
    }

    private fun updateImageMatrix() {
        drawable?.let { drawable ->
            val dw = drawable.intrinsicWidth.toFloat()
            val dh = drawable.intrinsicHeight.toFloat()

            val src = RectF(0f, 0f, dw, dh)

            // This is the image width at full view height; for example, a 200x100 image in a
            // 300-tall view gives 600.
            val viewWidthAtImageSize = (dw / dh) * height

            val m = Matrix()

            if (viewWidthAtImageSize < width) {
                // For example, a 100x100 image in a 400x300 view gives 300 < 400, so it is drawn
                // 400x400 and its bottom 100 px fall outside the view.
                val dst = RectF(0f, 0f, width.toFloat(), (dh / dw) * width)
                m.setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
            } else {
                // Target same height, but translate to the right
                val dst = RectF(width - viewWidthAtImageSize, 0f, width.toFloat(), height.toFloat())
                // For example, 600 wide in a 500-wide view starts at -100, so the start side is
                // cropped and the end edge stays aligned.
                m.setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
            }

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
