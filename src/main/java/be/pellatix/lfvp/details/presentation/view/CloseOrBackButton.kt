/*
 * Shows a dismiss button or a back button from the design system, chosen by the Mode state, and
 * both run the view's handleBackDispatcher when clicked.
 */
package be.pellatix.lfvp.details.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.BackButton
import be.pellatix.lfvp.designsystem.DismissButton
import be.pellatix.lfvp.designsystem.LfvpStateComposeView

class CloseOrBackButton(
    context: Context,
    attrs: AttributeSet?
) : LfvpStateComposeView<CloseOrBackButton.Mode>(context, attrs, 0) {

    @Composable
    override fun Content(state: Mode, modifier: Modifier) {
        // This when over the enum is exhaustive, so adding a Mode value fails to compile until it
        // gets a branch here.
        when (state) {
            Mode.CLOSE -> DismissButton(modifier = modifier) { handleBackDispatcher() }
            Mode.BACK -> BackButton(modifier = modifier) { handleBackDispatcher() }
        }
    }

    enum class Mode {
        CLOSE,
        BACK
    }
}
