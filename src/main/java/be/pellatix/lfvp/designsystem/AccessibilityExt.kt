/*
 * Exposes the touch exploration setting as Compose state. The state is seeded from the
 * AccessibilityManager and rewritten by an accessibility state listener. A lifecycle observer
 * receives the same manager and listener. Both are removed when the effect leaves or its keys
 * change.
 */
package be.pellatix.lfvp.designsystem

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Whether touch exploration (TalkBack) is on, updated while the composition's lifecycle lasts.
 */
@Composable
fun rememberIsTouchExplorationEnabled(): State<Boolean> {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val accessibilityManager = remember(context) { context.getSystemService(AccessibilityManager::class.java) }
    // Seeded synchronously so the first frame already has the current value rather than waiting
    // for a callback.
    val enabled = remember(accessibilityManager) { mutableStateOf(accessibilityManager.isTouchExplorationEnabled) }
    DisposableEffect(accessibilityManager, lifecycleOwner) {
        val listener = AccessibilityManager.AccessibilityStateChangeListener {
            enabled.value = accessibilityManager.isTouchExplorationEnabled
        }
        accessibilityManager.addAccessibilityStateChangeListener(listener)
        val observer = TouchExplorationLifecycleObserver(accessibilityManager, listener)
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing both here keeps the manager and lifecycle from holding this composition's
        // listener and observer after it leaves.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            accessibilityManager.removeAccessibilityStateChangeListener(listener)
        }
    }
    return enabled
}
