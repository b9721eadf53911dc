/*
 * Wraps a leanback vertical grid so that each focus change inside it reports two views to a single
 * registered listener: the direct child row and the view within it that took focus. The listener
 * is told only after the grid's own focus handling has finished.
 */
package be.pellatix.lfvp.search.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView

/** A vertical grid of rows that tells its [ChildFocusListener] which view of which row took focus. */
class ChildFocusAwareVerticalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : VerticalGridView(context, attrs, defStyle) {

    fun interface ChildFocusListener {
        fun onChildFocused(row: View, focused: View)
    }

    /**
     * Only one listener is held at a time, and passing null stops the callbacks.
     */
    private var childFocusListener: ChildFocusListener? = null

    fun setChildFocusListener(listener: ChildFocusListener?) {
        childFocusListener = listener
    }

    override fun requestChildFocus(child: View, focused: View) {
        super.requestChildFocus(child, focused)
        // The listener is called after super, so the grid has already processed the focus change
        // before the listener sees it.
        childFocusListener?.onChildFocused(child, focused)
    }
}
