/*
 * Container that only inflates the teaser delete overlay layout into itself and adds no behavior
 * of its own.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import be.pellatix.lfvp.storefront.R

class TeaserDeleteOverlay @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?
) : ConstraintLayout(context, set, 0) {

    init {
        inflate(context, R.layout.storefront_fragment_teaser_delete_overlay, this)
    }
}
