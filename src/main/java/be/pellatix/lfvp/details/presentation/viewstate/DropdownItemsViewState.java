/*
 * Immutable view state that pairs a list of dropdown items with the selected item. Equality covers
 * both fields, and a fixed dropdown id appears only in toString.
 */
package be.pellatix.lfvp.details.presentation.viewstate;

import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownItem;

import java.util.ArrayList;

public final class DropdownItemsViewState {

    public final ArrayList<DropdownItem> items;
    public final String selectedItem;

    /**
     * Both arguments must be non-null, because equals and hashCode call methods on both fields
     * directly.
     */
    public DropdownItemsViewState(String selectedItem, ArrayList<DropdownItem> items) {
        this.items = items;
        this.selectedItem = selectedItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DropdownItemsViewState)) {
            return false;
        }
        DropdownItemsViewState dropdownItemsViewState = (DropdownItemsViewState) obj;
        dropdownItemsViewState.getClass();
        if (!this.items.equals(dropdownItemsViewState.items)) {
            return false;
        }
        if (!this.selectedItem.equals(dropdownItemsViewState.selectedItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: items hashing to 0 give (0 + 33727232) * 31 = 1045544192, and the selectedItem
        // hash is added to that; int overflow wraps silently.
        int itemsHash = (this.items.hashCode() + 33727232) * 31;
        return this.selectedItem.hashCode() + itemsHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DropdownItemsViewState(dropdownId=episode_selection_item_diff_id, items=");
        sb.append(this.items);
        sb.append(", selectedItem=");
        sb.append(this.selectedItem);
        sb.append(")");
        return sb.toString();
    }
}
