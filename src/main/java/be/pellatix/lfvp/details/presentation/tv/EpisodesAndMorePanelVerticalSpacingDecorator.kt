/*
 * Adds spacing to the panel's lists: the first item gets a fixed top offset and the last item gets
 * a bottom offset equal to the parent list's vertical position in the window, from
 * getYPositionInWindow.
 */
package be.pellatix.lfvp.details.presentation.tv

import android.graphics.Rect
import android.view.View
import be.pellatix.lfvp.trending.presentation.focus.getYPositionInWindow
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.details.R

class EpisodesAndMorePanelVerticalSpacingDecorator: RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        when (itemPosition) {
            // when takes the first match, so a list with a single item gets only the top offset
            // and no bottom offset.
            0 ->
                outRect.top = view.resources.getDimensionPixelOffset(R.dimen.episodes_and_more_top_spacing)
            // With no adapter the branch value is null, which never equals a position, so no
            // bottom offset is set.
            parent.adapter?.let {
                it.itemCount - 1
            } ->
                outRect.bottom = parent.getYPositionInWindow().toInt()
        }
    }
}
