package be.pellatix.lfvp.uicomponents.stickyheader

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list whose rows tagged "STICKY" stay pinned [translationY] pixels below its top once
 * they scroll past it.
 */
class StickyHeadersLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    @JvmField
    var translationY: Int = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        pinStickyRows()
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Pinned where they will be after the scroll first: the scroll keeps a row whose translated
        // bounds stay on screen, and would otherwise recycle one scrolled past the top.
        pinStickyRows(dy)
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        pinStickyRows()
        return scrolled
    }

    private fun pinStickyRows(dy: Int = 0) {
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            if (child.tag != "STICKY") continue
            child.translationY = (translationY - child.top + dy).coerceAtLeast(0).toFloat()
            child.translationZ = 1f
        }
    }
}
