/*
 * Button whose label follows its selected state: every setSelected call swaps the text between the
 * selected and unselected edit strings.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.util.AttributeSet

import be.pellatix.lfvp.storefront.R

import c0.b.p.x

class SwimlaneEditButton @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?
) : x(context, set, 0) {

    init {
        // This goes through the override below, so the unselected label shows from the start.
        isSelected = false
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        text = context.getString(
            if (selected) R.string.storefront_delete_btn_edit_selected
            else R.string.storefront_delete_btn_edit_unselected
        )
    }
}
