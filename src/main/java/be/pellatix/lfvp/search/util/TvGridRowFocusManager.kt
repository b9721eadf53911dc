package be.pellatix.lfvp.search.util

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.search.presentation.ChildFocusAwareVerticalGridView

/**
 * Keeps track of the currently focused column in a horizontal grid row.
 *
 * It needs a [ChildFocusAwareVerticalGridView] as the recyclerview.
 */
class TvGridRowFocusManager : ChildFocusAwareVerticalGridView.ChildFocusListener,
    DefaultLifecycleObserver {

    /**
     * This is the child index within the focused row, kept across pause and recreation. It
     * defaults to the first column.
     */
    private var horizontalFocusPosition: Int = 0

    private var _recyclerView: ChildFocusAwareVerticalGridView? = null

    /**
     * Throws IllegalArgumentException before `attachRecyclerView` and after `onDestroy`.
     */
    val recyclerView: ChildFocusAwareVerticalGridView
        get() {
            requireNotNull(_recyclerView)
            return _recyclerView!!
        }

    fun attachRecyclerView(
        recyclerView: RecyclerView,
        lifecycle: Lifecycle,
        savedInstanceState: Bundle?
    ) {
        // If the key is absent, the current value is kept. The key must match the one in
        // `onSaveInstanceState`.
        savedInstanceState?.getInt("horizontal_focus_point", horizontalFocusPosition)
            ?.let { horizontalFocusPosition = it }
        // Other RecyclerView types throw here, but the restored focus position is already applied
        // by this point.
        val verticalGridView =
            recyclerView as? ChildFocusAwareVerticalGridView ?: throw IllegalArgumentException(
                "The attached recyclerview should be an instance of ${ChildFocusAwareVerticalGridView::class.qualifiedName}"
            )
        _recyclerView = verticalGridView
        lifecycle.addObserver(this)
        this.recyclerView.setChildFocusListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        recyclerView.setChildFocusListener(null)
        _recyclerView = null
    }

    /**
     * Records which child of the selected row holds focus.
     */
    override fun onPause(owner: LifecycleOwner) {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(
            recyclerView.selectedPosition
        )
        (viewHolder?.itemView as? ViewGroup)
            ?.let { focusedList ->
                val focusedChildIndex = focusedList.indexOfChild(focusedList.focusedChild)
                // A value of -1 means no child of the row is focused, so the last known column is
                // kept.
                if (focusedChildIndex != -1) {
                    horizontalFocusPosition = focusedChildIndex
                }
            }
    }

    /** A teaser of a row took focus: its column is the one the next row keeps. */
    override fun onChildFocused(row: View, focused: View) {
        (row as? ViewGroup)?.indexOfChild(focused)?.takeIf { it != -1 }?.let { horizontalFocusPosition = it }
    }

    /**
     * Up and down move to the teaser in the same column of the row above or below (the last
     * teaser of a shorter row); other keys and the grid's edges are left to the default focus search.
     */
    fun onKeyEvent(keyEvent: KeyEvent): Boolean {
        val step = when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> -1
            KeyEvent.KEYCODE_DPAD_DOWN -> 1
            else -> return false
        }
        val grid = _recyclerView ?: return false
        if (keyEvent.action != KeyEvent.ACTION_DOWN) return false
        val row = grid.findViewHolderForAdapterPosition(grid.selectedPosition + step)?.itemView as? ViewGroup ?: return false
        val column = (minOf(horizontalFocusPosition, row.childCount - 1) downTo 0)
            .firstOrNull { row.getChildAt(it).isFocusable && row.getChildAt(it).visibility == View.VISIBLE } ?: return false
        return row.getChildAt(column).requestFocus()
    }

    /** Focus goes to the first column of the first row, as for new results. */
    fun focusFirstRow() {
        horizontalFocusPosition = 0
        _recyclerView?.run {
            selectedPosition = 0
            requestFocus()
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("horizontal_focus_point", horizontalFocusPosition)
    }
}
