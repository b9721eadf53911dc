/*
 * Stores a grid's first visible index and scroll offset under key in the holder each time either
 * changes; collect suspends until the calling coroutine is cancelled.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectFocusLazyGridState(
    state: LazyGridState,
    focusLazyGridStatesHolder: FocusLazyGridStatesHolder,
    key: String,
) {
    snapshotFlow { Pair(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset) }
        .collect { (index, offset) -> focusLazyGridStatesHolder.set(key, Pair(index, offset)) }
}
