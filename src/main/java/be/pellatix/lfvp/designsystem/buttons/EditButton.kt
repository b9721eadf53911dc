package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.LfvpStateComposeView

/**
 * Focusable view showing the edit button in its checked state; a click on the button is forwarded
 * as a click on this view.
 */
class EditButton(context: Context, attrs: AttributeSet?) : LfvpStateComposeView<EditButton.IsChecked>(context, attrs, 0) {

    init {
        isFocusable = true
    }

    @Composable
    override fun Content(state: IsChecked, modifier: Modifier) {
        // The checked look comes only from state.isChecked. Clicks go to performClick, so
        // listeners on this view receive them.
        be.pellatix.lfvp.designsystem.EditButton(
            checked = state.isChecked,
            modifier = modifier,
        ) { performClick() }
    }

    /**
     * Wraps the checked flag as this view's state type.
     */
    data class IsChecked(val isChecked: Boolean)
}
