/*
 * Keeps a ScrollStateHolder in step with a RecyclerView: state is saved each time scrolling comes
 * to rest, and keys of lists moved sideways are recorded in scrolledKeys.
 */
package be.pellatix.lfvp.uicomponents.utils

import androidx.recyclerview.widget.RecyclerView

class ScrollStateHolderScrollListener(
    private val scrollStateHolder: ScrollStateHolder,
    private val scrollKeyProvider: ScrollStateHolder.ScrollStateKeyProvider
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollStateHolder.saveScrollState(
                recyclerView,
                scrollKeyProvider
            )
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val key = scrollKeyProvider.scrollStateKey
        // Only horizontal movement counts: a vertical-only scroll with dx 0, or a null key,
        // records nothing.
        if (key != null && dx != 0) {
            scrollStateHolder.scrolledKeys.add(key)
        }
    }
}
