/*
 * Binds dropdown items to text rows. The view type picks the row layout, and a tap is turned back
 * into an item by its adapter position.
 */
package be.pellatix.lfvp.uicomponents.dropdown.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.uicomponents.R
import be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownItem

/**
 * The items of a dropdown, the selected one in its own layout; a tap on an item reports it to the
 * fragment.
 */
internal class DropdownAdapter(private val fragment: DropdownFragment) : RecyclerView.Adapter<BaseDropdownViewHolder>() {

    /**
     * Neither this nor selectedItemId calls a notify method when set, so whoever assigns them must
     * refresh the rows.
     */
    var items: List<DropdownItem> = emptyList()
    var selectedItemId: String? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position].id == selectedItemId) R.layout.item_dropdown_selected else R.layout.item_dropdown

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDropdownViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false) as AppCompatTextView
        return ItemViewHolder(view) { position ->
            if (position != RecyclerView.NO_POSITION) fragment.onDropdownItemClicked(items[position])
        }
    }

    override fun onBindViewHolder(holder: BaseDropdownViewHolder, position: Int) {
        val item = items[position]
        holder.dropdownItemView.text = item.text.resolve(holder.dropdownItemView.context)
        holder.dropdownItemView.isSelected = item.id == selectedItemId
    }

    private class ItemViewHolder(view: AppCompatTextView, onClickListener: (position: Int) -> Unit) :
        BaseDropdownViewHolder(view, onClickListener)
}
