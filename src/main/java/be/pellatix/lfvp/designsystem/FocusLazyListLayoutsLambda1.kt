package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.ui.focus.FocusRequester

// Content lambda of LazyRow and LazyColumn: wraps the list scope and runs the caller's content.
internal class FocusLazyListLayoutsLambda1(
    private val visibleKeysSnapshot: FocusRequester,
    private val focusedIndex: Int,
    private val function: (LazyListScopeImpl) -> Unit,
) : (LazyListIntervalContent) -> Unit {
    override fun invoke(content: LazyListIntervalContent) {
        // A new scope is built on every invocation, and each one gets the focusedIndex and
        // requester fixed at construction.
        val scope = LazyListScopeImpl(content, visibleKeysSnapshot, focusedIndex)
        function(scope)
    }

}
