package be.pellatix.lfvp.uicomponents.dropdown.adapter

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Reports the given class name to accessibility services, so a view is announced as that kind of
 * widget.
 */
internal class ClassNameAccessibilityDelegate(private val className: String) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = className
    }
}
