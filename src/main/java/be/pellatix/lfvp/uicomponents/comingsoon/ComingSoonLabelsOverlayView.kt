/*
 * Android View that shows a ComingSoonLabel state through the ComingSoonLabelsOverlay composable.
 * The LfvpStateComposeView base class supplies the state and modifier to Content.
 */
package be.pellatix.lfvp.uicomponents.comingsoon

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.LfvpStateComposeView

class ComingSoonLabelsOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LfvpStateComposeView<ComingSoonLabel>(context, attrs, 0) {

    init {
        // Blocks focus for every descendant, so no child of this view can receive focus.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    @Composable
    override fun Content(
        state: ComingSoonLabel,
        modifier: Modifier
    ) {
        val comingSoonLabelsOverlayState = state
        ComingSoonLabelsOverlay(
            comingSoonLabelsOverlayState = comingSoonLabelsOverlayState,
            modifier = modifier
        )
    }
}
