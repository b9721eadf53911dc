package be.pellatix.lfvp.common.presentation

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * A dialog destination that covers the whole window. Its dialog is an AppCompatDialog, a
 * ComponentDialog, so subclasses can register back-press callbacks on it.
 */
abstract class FullscreenDialogFragment : AppCompatDialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
