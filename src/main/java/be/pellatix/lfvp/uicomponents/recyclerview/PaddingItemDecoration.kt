package be.pellatix.lfvp.uicomponents.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds horizontalSpacingInPixels to both the left and right of every item, so two neighbouring
 * items end up twice that spacing apart.
 */
class PaddingItemDecoration(var horizontalSpacingInPixels: Int = 0) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    outRect.left += horizontalSpacingInPixels
    outRect.right += horizontalSpacingInPixels
  }
}

/**
 * Item decoration which moves the second item up by [horizontalSpacingInPixels] using a negative top offset,
 * so that it overlaps the bottom of the first item.
 */
class HorizontalPeekDecoration(
  var horizontalSpacingInPixels: Int,
) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    val childPosition = parent.getChildAdapterPosition(view)
    // Only adapter position 1 gets the negative top offset. NO_POSITION (-1), returned for views
    // being removed, matches neither 0 nor 1.
    if (childPosition == 1) outRect.top = -horizontalSpacingInPixels
  }
}

/**
 * Item decoration that adds [horizontalSpacingInPixels] of padding on top of the first item.
 */
class CallSheetVerticalScrollListPadding(
  var horizontalSpacingInPixels: Int,
) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    val childPosition = parent.getChildAdapterPosition(view)
    // Only adapter position 0 gets the extra top offset. Every other item keeps its existing
    // offsets.
    if (childPosition == 0) outRect.top += horizontalSpacingInPixels
  }
}
