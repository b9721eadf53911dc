/*
 * Positive button of the delete-program confirmation dialog, sending the delete to the fragment's
 * view model and always dismissing the dialog.
 */
package be.pellatix.lfvp.download.presentation

import android.content.DialogInterface

internal class DeleteProgramClickListener(
    private val programId: String?,
    private val fragment: DownloadsFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val id = programId
        // A null program id skips the delete but still dismisses the dialog.
        if (id != null) {
            with(fragment) {
                viewModel.handleProgramDelete(id, true, mode)
            }
        }
        dialog.dismiss()
    }
}
