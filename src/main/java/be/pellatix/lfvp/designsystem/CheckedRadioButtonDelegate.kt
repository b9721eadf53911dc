/*
 * Makes accessibility services announce the host view as a radio button. Its checked and selected
 * states both follow the fixed value given at construction.
 */
package be.pellatix.lfvp.designsystem

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class CheckedRadioButtonDelegate(
    private val checked: Boolean,
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat,
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = "android.widget.RadioButton"
        // unwrap exposes the platform node info, and checkable, checked and selected are set on it
        // directly.
        info.unwrap().apply {
            isCheckable = true
            isChecked = checked
            isSelected = checked
        }
    }
}
