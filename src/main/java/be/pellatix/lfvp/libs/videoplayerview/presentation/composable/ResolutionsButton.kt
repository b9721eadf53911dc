package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.vtmgo.copy.R as CopyR

/**
 * The resolutions button of the player controls: opens the resolutions menu (a dropdown on a phone or tablet,
 * the selection dialog with automatic on a TV); a choice on a TV also closes the dialog.
 */
@Composable
fun ResolutionsButton(
    resolutions: Set<PlayerState.Resolution>,
    selectedResolution: PlayerState.Resolution?,
    onPopupMenuShown: () -> Unit,
    onPopupMenuDismissed: () -> Unit,
    onResolutionSelected: (PlayerState.Resolution?) -> Unit,
) {
    var showPopup by remember { mutableStateOf(false) }
    val hidePopup = {
        showPopup = false
        onPopupMenuDismissed()
    }
    Box {
        TextButton(onClick = {
            showPopup = true
            onPopupMenuShown()
        }) { Text(stringResource(CopyR.string.player_resolutions), color = Color.White) }
        if (LocalFormFactor.current != FormFactor.Tv) {
            MobileResolutionsPopupMenu(showPopup, resolutions, selectedResolution, onResolutionSelected, hidePopup)
        } else {
            TvResolutionsPopupMenu(showPopup, selectedResolution, resolutions, hidePopup) {
                hidePopup()
                onResolutionSelected(it)
            }
        }
    }
}
