/*
 * Binds a downloads screen's edit button. Clicks go to the listener's onEditModeClicked. bind sets
 * the checked state from isSelected and shows the button only when isEditButtonVisible is set,
 * using GONE so that it takes no space otherwise.
 */
package be.pellatix.lfvp.download.presentation

import android.view.View
import be.pellatix.lfvp.designsystem.buttons.EditButton
import be.pellatix.lfvp.download.R

/**
 * The edit button of a downloads screen: it shows the edit mode and reports its clicks.
 */
class EditModeHelper(view: View, listener: EditModeListener) {
    private val listener: OfflineDownloadsBaseFragment = listener as OfflineDownloadsBaseFragment
    private val editButton: EditButton = view.findViewById(R.id.download_edit_button)

    init {
        editButton.setOnClickListener { (this.listener as EditModeListener).onEditModeClicked() }
    }

    fun bind(editModeViewState: EditModeViewState) {
        val checked = EditButton.IsChecked(editModeViewState.isSelected)
        editButton.bind(checked)
        editButton.visibility = if (editModeViewState.isEditButtonVisible) View.VISIBLE else View.GONE
    }
}
