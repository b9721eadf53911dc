/*
 * Reacts to accessibility state changes by reading isTouchExplorationEnabled and forwarding that
 * value; the enabled flag it receives is ignored. With classId 0 the value goes to an
 * AccessibilityExtKtExternalSyntheticLambda3, which sets its view's focusability. Any other
 * classId writes the value into a Compose MutableState held inside a Ref.ObjectRef.
 */
package be.pellatix.lfvp.designsystem

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class AccessibilityExtKtExternalSyntheticLambda4(
    val target: Any?,
    val accessibilityManager: AccessibilityManager,
    val classId: Int,
) : AccessibilityManager.AccessibilityStateChangeListener {

    @Suppress("UNCHECKED_CAST")
    override fun onAccessibilityStateChanged(enabled: Boolean) {
        when (classId) {
            0 -> {
                val touchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled
                (target as AccessibilityExtKtExternalSyntheticLambda3).invoke(touchExplorationEnabled)
            }
            else -> {
                val state = (target as Ref.ObjectRef<*>).element as MutableState<Boolean>
                state.value = accessibilityManager.isTouchExplorationEnabled
            }
        }
    }
}
