package be.pellatix.lfvp.common

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a message in a snackbar with a close button, described to accessibility by [closeDescriptionResId] with
 * the message; the callback hears when it is shown and when the user closes it.
 */
class SnackbarPresenter(@StringRes private val closeDescriptionResId: Int) {

    interface Callback {
        fun onShown()
        fun onDismiss()
    }

    fun show(view: View, message: String, callback: Callback?) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        snackbar.setAction("\u2715") { callback?.onDismiss() }
        snackbar.view.findViewById<View>(MaterialR.id.snackbar_action)?.contentDescription =
            view.context.getString(closeDescriptionResId, message)
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onShown(sb: Snackbar?) {
                callback?.onShown()
            }
        })
        snackbar.show()
    }
}
