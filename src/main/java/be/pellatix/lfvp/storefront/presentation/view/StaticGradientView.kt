/*
 * Draws one band from the top edge, across the measured width and down to a fixed dimension
 * height, using the Paint a caller assigns. Until paint is set, nothing is drawn.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import be.pellatix.lfvp.storefront.R

class StaticGradientView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?
) : View(context, set, 0) {

    var paint: Paint? = null

    private val gradientHeight =
        context.resources.getDimensionPixelSize(R.dimen.storefront_top_gradient_height)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint?.let {
            // The band's height comes from the resource, not from this view's own height.
            canvas.drawRect(0f, 0f, measuredWidth.toFloat(), gradientHeight.toFloat(), it)
        }
    }
}
