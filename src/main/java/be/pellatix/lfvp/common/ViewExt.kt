package be.pellatix.lfvp.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

val ViewGroup.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * Clips this view to its bounds with corners of [radius] pixels.
 */
fun View.addRoundedCorners(radius: Float) {
    outlineProvider = `ContextExtKt$outLine$1`(this, radius, 1)
    clipToOutline = true
}

/**
 * Puts [view] in this stub's place in its parent, with the stub's id and layout parameters.
 */
fun ViewStub.setView(view: View) {
    val parent = parent as ViewGroup
    val index = parent.indexOfChild(this)
    parent.removeViewInLayout(this)
    if (id != View.NO_ID) view.id = id
    parent.addView(view, index, layoutParams ?: view.layoutParams)
}
