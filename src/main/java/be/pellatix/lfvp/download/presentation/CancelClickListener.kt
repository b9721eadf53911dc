/*
 * Dialog button listener that cancels its dialog whenever that button is clicked.
 */
package be.pellatix.lfvp.download.presentation

import android.content.DialogInterface

internal class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
