package be.pellatix.lfvp.live.presentation

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs block with the holder's adapter position; a holder no longer bound to a position is skipped.
 */
internal inline fun RecyclerView.ViewHolder.itemPosition(block: (Int) -> Unit) {
    val position = bindingAdapterPosition
    if (position != RecyclerView.NO_POSITION) block(position)
}

/**
 * The resource the current theme gives for attr.
 */
internal fun Context.getAttributeResourceId(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.resourceId
}
