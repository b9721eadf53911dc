package be.pellatix.lfvp.common.presentation.tv

import androidx.activity.OnBackPressedCallback

/**
 * Keeps whether the TV menu is shown and hands back presses on TV to the callback the main
 * activity registers.
 */
class LfvpTvMenuVisibilityHandler {
    var isMenuVisible: Boolean = false
        private set

    private var backPressedCallback: OnBackPressedCallback? = null

    fun register(callback: OnBackPressedCallback?) {
        backPressedCallback = callback
    }

    fun menuVisibilityChanged(visible: Boolean) {
        isMenuVisible = visible
    }

    fun onBackPressed() {
        backPressedCallback?.handleOnBackPressed()
    }
}
