/*
 * Hosts Compose content in a View and overrides focusSearch. For a blocked direction, a search
 * whose result is null or outside this view's subtree returns the currently focused view, so focus
 * stays put.
 */
package be.pellatix.lfvp.designsystem

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView

/**
 * A compose view that keeps the focus inside it when it would leave in one of the given
 * directions (View.FOCUS_UP, View.FOCUS_DOWN, ...).
 */
class FocusBlockingComposeView(context: Context, private val directions: IntArray) : AbstractComposeView(context) {

    /**
     * Held in Compose state so Content recomposes when setContent swaps the lambda.
     */
    private var composable by mutableStateOf<(@Composable () -> Unit)?>(null)

    fun setContent(content: @Composable () -> Unit) {
        composable = content
        if (isAttachedToWindow) {
            createComposition()
        }
    }

    @Composable
    override fun Content() {
        composable?.invoke()
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val next = super.focusSearch(focused, direction)
        // Example: directions holds FOCUS_DOWN and the next view down lies outside this view, so
        // focus stays on focused; other directions pass through unchanged.
        if (direction in directions && (next == null || !isInside(next))) {
            return focused
        }
        return next
    }

    private fun isInside(view: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (current === this) return true
            current = current.parent as? View
        }
        return false
    }
}
