/*
 * Requests focus on the dialog's initial target once the item list has entries.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester

@Composable
internal fun TvSelectionDialogFocusEffect(
    items: List<*>,
    initialFocusRequester: FocusRequester
) {
    // Keyed on emptiness, so focus is requested only when the list turns non-empty, not on every
    // item change.
    LaunchedEffect(items.isEmpty()) {
        if (items.isNotEmpty()) {
            initialFocusRequester.requestFocus()
        }
    }
}
