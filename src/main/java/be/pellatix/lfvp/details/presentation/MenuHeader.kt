/*
 * Horizontal tab bar for the details menu, rebuilt from a SectionViewState.MenuHeader on each
 * bind. Taps do not change the selection themselves: they report the position through
 * menuItemSelected. The marked tab changes only when a later bind brings a new selectedPosition.
 * The focus checks and requestFocusKeepPosition read the child views that bind created.
 */
package be.pellatix.lfvp.details.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import be.pellatix.lfvp.details.presentation.adapter.accessibilityFocusable
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState

/**
 * The tabs of the details menu (episodes, more like this, ...): a tapped tab reports its position
 * to [menuItemSelected]; the selected one is marked selected.
 */
class MenuHeader(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var menuItemSelected: (Any?) -> Unit = {}
    var tabNotFound: (Any?) -> Unit = {}
    var menuAccessibilityFocused: () -> Unit = {}

    private var selectedPosition = 0

    init {
        orientation = HORIZONTAL
        // Focus from accessibility services calls menuAccessibilityFocused, whatever callback is
        // set at that moment.
        accessibilityFocusable(this) { menuAccessibilityFocused() }
    }

    fun bind(state: SectionViewState.MenuHeader) {
        // Each bind drops the previous tabs, so the children always match state.items one to one.
        removeAllViews()
        state.items.forEachIndexed { position, item ->
            addView(TextView(context).apply {
                setText(item.label)
                gravity = Gravity.CENTER
                isFocusable = true
                // Tapping the tab that is already selected does nothing. Each tab gets weight 1
                // and zero width, so three items each take a third of the bar.
                setOnClickListener { if (position != selectedPosition) menuItemSelected(position) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        selectedPosition = state.selectedPosition
        // With an out-of-range position, such as 3 for three items, tabNotFound is called and no
        // tab is marked selected.
        if (selectedPosition !in state.items.indices) tabNotFound(selectedPosition)
        for (i in 0 until childCount) getChildAt(i).isSelected = i == selectedPosition
    }

    /**
     * False when no tab has focus; otherwise true unless the focused tab is the first one.
     */
    fun canMoveFocusLeft(): Boolean = focusedChild?.let { indexOfChild(it) > 0 } ?: false

    fun canMoveFocusRight(): Boolean = focusedChild?.let { indexOfChild(it) < childCount - 1 } ?: false

    /**
     * Focuses the selected tab without scrolling the list to it.
     */
    fun requestFocusKeepPosition() {
        // With no child at selectedPosition this does nothing.
        getChildAt(selectedPosition)?.requestFocus()
    }
}
