/*
 * A suspend callback that moves focus to initialFocusRequester only when groups is non-empty; with
 * an empty list it does nothing.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class TvSelectionDialogKtInitialFocusLambda(
    val groups: List<*>,
    val initialFocusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (!groups.isEmpty()) {
            initialFocusRequester.requestFocus()
        }
    }
}
