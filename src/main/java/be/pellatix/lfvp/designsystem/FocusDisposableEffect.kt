/*
 * Links a Compose FocusRequester to the focus of the Android View hosting the composition:
 * whenever that view gains focus, focus is passed on to the requester. On the TV form factor the
 * effect also requests focus as soon as it starts. A lifecycle observer removes the view's focus
 * listener when the view tree's lifecycle owner is destroyed.
 */
package be.pellatix.lfvp.designsystem

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

@Composable
fun FocusDisposableEffect(
    focusRequester: FocusRequester, key: Any? = Unit
) {
    val view = LocalView.current
    val focusState = LocalFormFactor.current
    val lifecycleOwner = view.findViewTreeLifecycleOwner()

    if (lifecycleOwner != null) {
        val lifecycle = lifecycleOwner.lifecycle
        // Keyed on lifecycle and view, so the observer is added once per pair and not on every
        // recomposition. It unregisters itself after clearing the listener. If no lifecycle owner
        // is found, no cleanup is registered.
        remember(lifecycle, view) { lifecycle.addObserver(
            object: DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    view.onFocusChangeListener = null
                    lifecycle.removeObserver(this)
                }
            }
        ) }
    }

    // Runs again whenever key changes and replaces the listener. A view holds only one
    // OnFocusChangeListener, so a listener set elsewhere is overwritten.
    LaunchedEffect(key) {
        view.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged(
                focusRequester, view, hasFocus
            )
        }

        // On TV the requester takes focus right away
        if (focusState == FormFactor.Tv) {
            focusRequester.requestFocus()
        }
    }
}

private fun onFocusChanged(
    focusRequester: FocusRequester, view: View, hasFocus: Boolean
) {
    requestFocusIfGained(focusRequester, view, hasFocus)
}

/**
 * Only gaining focus is forwarded; losing focus does nothing.
 */
private fun requestFocusIfGained(
    focusRequester: FocusRequester, view: View, hasFocus: Boolean
) {
    if (hasFocus) {
        focusRequester.requestFocus()
    }
}
