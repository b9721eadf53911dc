/*
 * Holds a dropdown's items and the selected id as LiveData. selectedItem is derived from both,
 * init seeds them, selectItem changes the id, and blurredBitmap passes the provider's bitmap
 * through.
 */
package be.pellatix.lfvp.uicomponents.dropdown.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import be.pellatix.lfvp.features.details.DefaultDetailsBlurredImageProvider
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownItem

/**
 * The items of a dropdown and the selected one; the blurred screenshot shown behind the list.
 */
class DropdownViewModel(blurredImageProvider: DefaultDetailsBlurredImageProvider) : ViewModel() {

    private val selectedItemId = MutableLiveData<String?>()
    private val _items = MutableLiveData<List<DropdownItem>>(emptyList())

    val items: LiveData<List<DropdownItem>> = _items

    val selectedItem: LiveData<DropdownItem?> = MediatorLiveData<DropdownItem?>().apply {
        // Runs whenever either source changes. An id missing from the list, or a null id, yields
        // null: items a and b with id c gives null.
        fun update() {
            value = _items.value.orEmpty().firstOrNull { it.id == selectedItemId.value }
        }
        addSource(selectedItemId) { update() }
        addSource(_items) { update() }
    }

    val blurredBitmap: LiveData<Bitmap?> = blurredImageProvider.blurredBitmapHolder.blurredBitmap

    /**
     * Seeds the list once; a recreated fragment keeps the selection made since.
     */
    fun init(selectedItemId: String?, items: List<DropdownItem>) {
        // A non-empty list means the model outlived the fragment, so the new arguments and their
        // selection are ignored. An empty seed lets a later call seed again.
        if (_items.value.isNullOrEmpty()) {
            _items.value = items
            this.selectedItemId.value = selectedItemId
        }
    }

    fun selectItem(id: String) {
        selectedItemId.value = id
    }
}
