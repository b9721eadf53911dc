/*
 * Base view holder for dropdown rows, whose text view is set to report itself to accessibility as
 * a radio button and which forwards clicks to a position callback.
 */
package be.pellatix.lfvp.uicomponents.dropdown.adapter

import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

internal abstract class BaseDropdownViewHolder(
    internal val dropdownItemView: AppCompatTextView,
    internal val onClickListener: (position: Int) -> Unit
) : RecyclerView.ViewHolder(dropdownItemView) {
    init {
        with(dropdownItemView){
            ViewCompat.setAccessibilityDelegate(this, ClassNameAccessibilityDelegate(RadioButton::class.java.name))
            // The position is read at click time, so it follows the row's current place and may be
            // RecyclerView.NO_POSITION.
            setOnClickListener { onClickListener(this@BaseDropdownViewHolder.absoluteAdapterPosition) }
        }

    }
}
