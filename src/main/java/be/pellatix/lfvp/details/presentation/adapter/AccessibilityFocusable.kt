/*
 * Makes a view reachable by accessibility focus and tells the caller each time an accessibility
 * service focuses it.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.os.Bundle
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Lets accessibility services focus [view] and calls [onFocused] each time they do.
 */
fun accessibilityFocusable(view: View, onFocused: () -> Unit) {
    view.isFocusable = true
    ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            if (action == AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS) onFocused()
            // The super call keeps the default handling, and its result reports whether the action
            // was handled. onFocused runs before it, whatever that result is.
            return super.performAccessibilityAction(host, action, args)
        }
    })
}
