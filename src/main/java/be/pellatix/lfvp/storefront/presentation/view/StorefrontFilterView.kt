/*
 * Shows a horizontal row of filter items built from a list of FilterItem values. setFilterItems
 * decides whether the existing children can be kept or must be cleared, then binds each item
 * through obtainItemView, which finds a child by tag or inflates a new one. Clicks go to whichever
 * listener is set at that moment, split by item kind.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import clicks.ViewClicks
import filter.FilterItem
import be.pellatix.lfvp.storefront.R
import viewutils.ViewExtensions

class StorefrontFilterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    interface Listener {
        fun onDropdownItemClick(item: FilterItem.Dropdown)
        fun onRegularItemClick(item: FilterItem.Regular)
    }

    var listener: Listener? = null

    private fun addDropdownItem(item: FilterItem.Dropdown) {
        val dropdownView = obtainItemView(
            tag = item.tag,
            layoutRes = R.layout.storefront_dropdown_filter_item
        )
        // The lambda reads listener when the click happens, so a listener assigned after
        // setFilterItems still receives clicks.
        ViewClicks.setOnClickListener(dropdownView) {
            listener?.onDropdownItemClick(item)
        }
        dropdownView.text = item.text
    }

    private fun addRegularItem(item: FilterItem.Regular) {
        val regularView = obtainItemView(
            tag = item.tag,
            layoutRes = R.layout.storefront_regular_filter_item
        )
        regularView.text = item.text
        // Set on every bind because a reused view would otherwise keep the selected state from its
        // previous item.
        regularView.isSelected = item.selected

        // A null icon gives a null drawable, which clears any start icon a reused view kept from
        // an earlier bind.
        val startDrawable = item.icon?.let {
            ResourcesCompat.getDrawable(resources, it, null)
        }
        regularView.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, null, null)
        ViewClicks.setOnClickListener(regularView) {
            listener?.onRegularItemClick(item)
        }
    }

    /**
     * Returns the first view whose tag equals the given tag, or inflates layoutRes, tags it and
     * appends it after the current children. The layout's root must be a TextView or the cast
     * fails. If two items share a tag, the later item rebinds that same view instead of adding its
     * own.
     */
    private fun obtainItemView(tag: String, @LayoutRes layoutRes: Int): TextView {
        val view = findViewWithTag<TextView?>(tag)
        if (view != null) return view
        return (ViewExtensions.layoutInflater(this).inflate(layoutRes, this, false) as TextView).apply {
            this.tag = tag
            addView(this)
        }
    }

    fun setFilterItems(filterItems: List<FilterItem>) {
        // With no children there is nothing to compare. Example: children tagged a,b and new items
        // tagged a,c differ at index 1, so both are removed and rebuilt. New items tagged a,b keep
        // both views and only rebind text, state and click handling.
        if (childCount > 0) {
            // Returns true when the count or at least one tag differs. In this case
            // remove all views so the old ones are not re-used.
            (childCount != filterItems.size || filterItems.withIndex().any { (i, value) -> getChildAt(i)?.tag != value.tag }).let {
                if (it) {
                    removeAllViews()
                }
            }
        }

        filterItems.forEach {
            when (it) {
                is FilterItem.Dropdown -> {
                    addDropdownItem(it)
                }
                is FilterItem.Regular -> {
                    addRegularItem(it)
                }
            }
        }
    }
}
