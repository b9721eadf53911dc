package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.PlayActionButton
import components.StatefulComposeButton

class PlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : StatefulComposeButton<PlayButton.Label>(context, attrs, defStyleAttr) {

    @Composable
    override fun Render(state: Label, modifier: Modifier) {
        PlayActionButton(
            modifier = modifier,
            label = state.label,
            onPlay = { performClick() },
        )
    }

    /**
     * Replaces the state with a null label; how that renders is up to PlayActionButton.
     */
    fun resetLabel() {
        setState(Label(null))
    }

    /**
     * Wraps the nullable label as this button's state type.
     */
    @JvmInline
    value class Label(val label: String?)
}
