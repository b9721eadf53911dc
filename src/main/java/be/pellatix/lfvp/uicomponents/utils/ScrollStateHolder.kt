package be.pellatix.lfvp.uicomponents.utils

import android.os.Bundle
import android.os.Parcelable
import androidx.leanback.widget.BaseGridView
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the scroll state of nested lists per key across recycling and recreation: the layout
 * managers' saved states, the item alignment offsets of grid views, and the keys changed since
 * they were last saved (the members of the merged zzt's classId 15, moved here). A null bundle
 * leaves all three empty.
 */
class ScrollStateHolder(bundle: Bundle?) {

    /** The key a nested list's scroll state is kept under. */
    interface ScrollStateKeyProvider {
        val scrollStateKey: String?
    }

    private val scrollStates = HashMap<String, Parcelable>()
    private val itemOffsets = HashMap<String, Int>()
    private val changedKeys = LinkedHashSet<String>()

    init {
        loadScrollStatesFromSavedInstanceState(bundle)
    }

    fun restoreScrollState(recyclerView: RecyclerView, holder: ScrollStateKeyProvider) {
        val recyclerScrollKey = holder.scrollStateKey ?: return
        // Get the layout manager
        val layoutManager = recyclerView.layoutManager ?: return

        // Get saved scroll state
        val savedScrollOffset = scrollStates[recyclerScrollKey]
        // Get the saved item offset
        val savedItemOffset = itemOffsets[recyclerScrollKey]

        // On a grid view the item alignment offset is set before the layout state is restored. An
        // offset that was never saved counts as 0.
        if (savedScrollOffset != null) {
            if (recyclerView is BaseGridView) {
                recyclerView.setItemAlignmentOffset(savedItemOffset ?: 0)
            }
            // Restore the state to the layout manager
            layoutManager.onRestoreInstanceState(savedScrollOffset)
            changedKeys.remove(recyclerScrollKey)
        } else {
            // Scroll to the beginning
            layoutManager.scrollToPosition(0)
            changedKeys.remove(recyclerScrollKey)
        }
    }

    /**
     * A key is saved only if the listeners from setupRecyclerView marked it as changed. A view
     * that was never scrolled or selected keeps the state stored earlier for its key. A null state
     * from the layout manager leaves the old entry in place, but the mark is still cleared.
     */
    fun saveScrollState(recyclerView: RecyclerView, holder: ScrollStateKeyProvider) {
        val recyclerScrollKey = holder.scrollStateKey ?: return
        if (changedKeys.contains(recyclerScrollKey)) {
            // Get the layout manager
            val layoutManager = recyclerView.layoutManager ?: return
            // Save the layout manager state
            layoutManager.onSaveInstanceState()?.let {
                scrollStates[recyclerScrollKey] = it
            }
            if (recyclerView is BaseGridView) {
                itemOffsets[recyclerScrollKey] = recyclerView.itemAlignmentOffset
            }
            // The key has no pending changes anymore
            changedKeys.remove(recyclerScrollKey)
        }
    }

    fun loadScrollStatesFromSavedInstanceState(bundle: Bundle?) {
        bundle?.getBundle("scroll_state_bundle")?.let { restoredBundle ->
            for (key in restoredBundle.keySet()) {
                // Null entries are skipped, and offsets that are absent read as 0.
                @Suppress("DEPRECATION")
                val parcelable = restoredBundle.getParcelable<Parcelable>(key)
                if (parcelable != null) {
                    scrollStates[key] = parcelable
                }
            }
        }
        bundle?.getBundle("item_offset_bundle")?.let { restoredBundle ->
            for (key in restoredBundle.keySet()) {
                itemOffsets[key] = restoredBundle.getInt(key, 0)
            }
        }
    }

    /**
     * Both maps go into nested bundles whose names must match those read in
     * loadScrollStatesFromSavedInstanceState. The set of changed keys is not saved, so after
     * recreation nothing is pending until the next scroll or selection.
     */
    fun onSaveInstanceState(outState: Bundle) {
        // Loop through scroll states and save to bundle
        val bundle = Bundle()
        for ((key, value) in scrollStates) {
            bundle.putParcelable(key, value)
        }
        outState.putBundle("scroll_state_bundle", bundle)

        val offsetBundle = Bundle()
        for ((key, value) in itemOffsets) {
            offsetBundle.putInt(key, value)
        }
        outState.putBundle("item_offset_bundle", offsetBundle)
    }

    /**
     * The key is marked as changed on any scroll and, on grid views, also on any child selection.
     * The key is read when the event fires, so a view rebound to another key marks the new one.
     */
    fun setupRecyclerView(
        recyclerView: RecyclerView,
        holder: ScrollStateKeyProvider
    ) {
        if (recyclerView is BaseGridView) {
            recyclerView.setOnChildSelectedListener { _, _, _, _ ->
                // Mark the key so the next save stores this view's state
                holder.scrollStateKey?.let { changedKeys.add(it) }
            }
        }
        // Keep track of scroll changes so the state can be saved later
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    holder.scrollStateKey?.let { changedKeys.add(it) }
                }
            }
        )
    }
}
