package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class InterceptClicksConstraintLayout @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?
) : ConstraintLayout(context, set, 0) {

    /**
     * Only whether a callback is set matters: the lambda returns Unit, so any non-null callback
     * makes dispatch return true. Set it to null to restore normal dispatch.
     */
    var interceptTouchEventCallback: ((MotionEvent?) -> Unit)? = null

    // While a callback is set, every touch event goes to it and is reported as consumed.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean =
        if (interceptTouchEventCallback?.invoke(ev) != null) true else super.dispatchTouchEvent(ev)
}
