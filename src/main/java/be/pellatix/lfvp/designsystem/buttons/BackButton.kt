package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.LfvpComposeView

/**
 * View showing the back button; a click on the button is forwarded as a click on this view.
 */
class BackButton(context: Context, attrs: AttributeSet?) : LfvpComposeView(context, attrs, 0) {

    @Composable
    override fun Content(
        modifier: Modifier,
    ) {
        // Routing through performClick lets an OnClickListener set on this view fire. It also
        // sends the view's click accessibility event.
        val onClick: () -> Unit = {
            performClick()
        }
        be.pellatix.lfvp.designsystem.BackButton(
            modifier = modifier,
            onClick = onClick,
        )
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean =
        super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
}
