/*
 * Adds a View extension that watches accessibility focus events through the view's accessibility
 * delegate. The JvmName makes Java callers see the functions under the class name
 * AccessibilityFocus.
 */
@file:JvmName("AccessibilityFocus")

package be.pellatix.lfvp.search.presentation.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

/** Calls [listener] each time a screen reader moves its focus onto this view. */
fun View.setOnAccessibilityFocusedListener(listener: () -> Unit) {
    // Assigning the delegate replaces any delegate already set on the view.
    accessibilityDelegate = object : View.AccessibilityDelegate() {
        // Catches focus events that a descendant sends up through this view group. Super is still
        // called, so the event goes on as usual.
        override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
            if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) listener()
            return super.onRequestSendAccessibilityEvent(host, child, event)
        }

        // Catches focus events that the view sends for itself. Super is still called so the event
        // is still sent.
        override fun sendAccessibilityEvent(host: View, eventType: Int) {
            if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) listener()
            super.sendAccessibilityEvent(host, eventType)
        }
    }
}
