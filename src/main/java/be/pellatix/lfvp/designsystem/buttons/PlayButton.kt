package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.LfvpStateComposeView

class PlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LfvpStateComposeView<PlayButton.Label>(context, attrs, defStyleAttr) {

    @Composable
    override fun Content(state: Label, modifier: Modifier) {
        be.pellatix.lfvp.designsystem.PlayButton(
            title = state.label,
            modifier = modifier,
            onClick = { performClick() },
        )
    }

    /**
     * Replaces the state with a null label; the button then shows the play label of the design system's resources.
     */
    fun resetLabel() {
        bind(Label(null))
    }

    /**
     * Wraps the nullable label as this button's state type.
     */
    @JvmInline
    value class Label(val label: String?)
}
