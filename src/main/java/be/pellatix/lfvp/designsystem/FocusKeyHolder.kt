package be.pellatix.lfvp.designsystem

import androidx.lifecycle.ViewModel

/**
 * The last focused child of each focus-restore parent, by the parent's key, kept as long as the
 * screen's ViewModelStoreOwner.
 */
class FocusKeyHolder : ViewModel() {
    val focusCache: MutableMap<String?, Any> = mutableMapOf()

    fun remove(key: String?) {
        focusCache.remove(key)
    }
}
