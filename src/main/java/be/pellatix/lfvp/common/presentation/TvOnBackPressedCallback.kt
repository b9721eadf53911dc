/*
 * Handles back presses on TV. With the menu visible, back moves focus into the menu at its
 * selected item, or finishes the activity if the menu already holds focus. With the menu hidden,
 * back pops the navigation stack and finishes once nothing is left.
 */
package be.pellatix.lfvp.common.presentation

import android.view.accessibility.AccessibilityEvent
import androidx.activity.OnBackPressedCallback
import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import be.pellatix.vtmgo.VtmGoMainActivity

class TvOnBackPressedCallback(private val activity: VtmGoMainActivity) : OnBackPressedCallback(enabled = true) {

    override fun handleOnBackPressed() {
        // tvMenu must be set whenever back is pressed, or requireNotNull throws.
        with (requireNotNull(activity.tvMenu)) {
            when {
                isMenuVisible -> {
                    val focusedView = findFocus()
                    val accessibilityFocusedView = findAccessibilityFocus()

                    // When neither input focus nor accessibility focus is inside the menu, focus
                    // is elsewhere, so this press pulls it into the menu.
                    if (focusedView == null && accessibilityFocusedView == null) {
                        // Expands the menu, focuses the selected item and announces it. If no item
                        // is selected, nothing happens, but the press is still consumed.
                        menuItems.keys.find { it.isSelected }?.run {
                            expandMenu()

                            requestFocus()
                            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }
                    } else {
                        activity.finish()
                    }
                }
                // popBackStack returns false when nothing was popped, which is the signal to
                // finish.
                activity.navController.popBackStack().not() -> activity.finish()
            }
        }
    }
}

/**
 * The view of this group that has the accessibility focus, if any.
 */
private fun ViewGroup.findAccessibilityFocus(): View? =
    descendants.firstOrNull { it.createAccessibilityNodeInfo().isAccessibilityFocused }
