/*
 * Rebuilds the avatar color picker when its restart scope reruns: the captured state, callback,
 * modifier, focus requester, selected value and arrangement go unchanged to AvatarColorPicker,
 * together with the composer supplied at invoke time.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.room.RoomDatabaseKt

internal class AvatarColorPickerLambda1(
    private val state: AvatarColorPickerState,
    private val onColorSelected: (Int?) -> Unit,
    private val modifier: Modifier,
    private val focusRequester: FocusRequester,
    private val selected: Int,
    private val vertical: Arrangement.HorizontalOrVertical,
    private val changed: Int,
    private val defaults: Int
) : Function2<ComposerImpl?, Int, Unit> {

    override fun invoke(composer: ComposerImpl?, i: Int) {
        // Bit 0 of the captured flags is set before the call, and the second invoke argument is
        // ignored.
        val changed = Updater.updateChangedFlags(changed or 1)
        val defaults = defaults

        RoomDatabaseKt.AvatarColorPicker(
            state,
            onColorSelected,
            modifier,
            focusRequester,
            selected,
            vertical,
            composer,
            changed,
            defaults,
        )
    }
}
