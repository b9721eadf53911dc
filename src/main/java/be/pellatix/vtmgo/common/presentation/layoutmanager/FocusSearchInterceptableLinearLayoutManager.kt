/*
 * Lets a listener replace the focus-search result of a linear RecyclerView layout. When the
 * listener returns a view, that view is used. When it returns null, or no listener is set, the
 * default LinearLayoutManager search runs.
 */
package be.pellatix.vtmgo.common.presentation.layoutmanager

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Custom [LinearLayoutManager] that allows to intercept the [onInterceptFocusSearch].
 *
 */
@Keep
class FocusSearchInterceptableLinearLayoutManager(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    var onInterceptFocusSearchListener: OnInterceptFocusSearchListener? = null

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        onInterceptFocusSearchListener?.let {
            return it.intercept(this, focused, direction) ?: return super.onInterceptFocusSearch(focused, direction)
        }
        return super.onInterceptFocusSearch(focused, direction)
    }

    /**
     * The listener receives this layout manager, the focused view and the search direction.
     */
    fun interface OnInterceptFocusSearchListener {
        fun intercept(layoutManager: LinearLayoutManager, focused: View, direction: Int): View?
    }
}
