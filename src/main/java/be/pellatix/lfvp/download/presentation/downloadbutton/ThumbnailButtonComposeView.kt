/*
 * Android view that hosts a Compose ThumbnailButton, so layouts built from views can show it. The
 * caller gives it a ThumbnailButtonState, and the view forwards that state with the two click
 * callbacks. The callbacks should be assigned before the user can interact with the view.
 */
package be.pellatix.lfvp.download.presentation.downloadbutton

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.download.presentation.DownloadSection.ThumbnailButtonState

class ThumbnailButtonComposeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : LfvpStateComposeView<ThumbnailButtonState>(context, attributeSet, 0) {

    /**
     * Both callbacks default to no-ops, so a click before assignment does nothing.
     */
    var onIconClick: () -> Unit = {}
    var onDownloadIconClick: () -> Unit = {}

    @Composable
    override fun Content(state: ThumbnailButtonState, modifier: Modifier) {
        // The callbacks are plain vars, so their current values are read each time Content
        // composes.
        ThumbnailButton(state, modifier, onIconClick, onDownloadIconClick)
    }
}
