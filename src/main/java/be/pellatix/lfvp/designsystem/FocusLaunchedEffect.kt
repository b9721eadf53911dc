/*
 * Moves focus to focusRequester when the effect first runs and again each time key changes, but
 * only when LocalFormFactor is Tv; other form factors never request focus.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import be.pellatix.lfvp.designsystem.FormFactor.Tv

@Composable
fun FocusLaunchedEffect(
    focusRequester: FocusRequester,
    key: Any = Unit,
) {
    val formFactor = LocalFormFactor.current
    LaunchedEffect(key) {
        if (formFactor == Tv) {
            focusRequester.requestFocus()
        }
    }
}
