package be.pellatix.lfvp.limit.account.sharing.presentation

import android.view.View

/** On TV the wizard's view takes the focus once, right after its first layout. */
internal class OnCreateViewInlinedSetContentListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        v.removeOnLayoutChangeListener(this)
        v.requestFocus()
    }
}
