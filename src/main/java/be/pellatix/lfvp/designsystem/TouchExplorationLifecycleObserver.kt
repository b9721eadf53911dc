/*
 * Removes an accessibility state listener when the observed lifecycle is destroyed, so the manager
 * no longer calls it afterwards. This class only removes the listener and never registers it.
 */
package be.pellatix.lfvp.designsystem

import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class TouchExplorationLifecycleObserver(
    private val accessibilityManager: AccessibilityManager,
    private val accessibilityStateChangeListener: AccessibilityManager.AccessibilityStateChangeListener,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        accessibilityManager.removeAccessibilityStateChangeListener(accessibilityStateChangeListener)
    }
}
