package be.pellatix.lfvp.uicomponents.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a grid of [spanCount] columns (rows when horizontal): [totalHorizontalItemSpacing]
 * between two neighbours across the spans, shared so every item keeps the same width.
 */
class GridSpacingItemDecoration(
    var spanCount: Int = 1,
    var totalHorizontalItemSpacing: Int = 0,
    var orientation: Int = LinearLayoutManager.VERTICAL,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) return
        val span = position % spanCount
        val start = span * totalHorizontalItemSpacing / spanCount
        val end = totalHorizontalItemSpacing - (span + 1) * totalHorizontalItemSpacing / spanCount
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.left = start
            outRect.right = end
            if (position >= spanCount) outRect.top = totalHorizontalItemSpacing
        } else {
            outRect.top = start
            outRect.bottom = end
            if (position >= spanCount) outRect.left = totalHorizontalItemSpacing
        }
    }
}
