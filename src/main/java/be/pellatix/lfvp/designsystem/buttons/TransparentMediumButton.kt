package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class TransparentMediumButton(context: Context, attrs: AttributeSet?) : LfvpButton<LfvpButton.State>(context, attrs) {
    @Composable
    override fun Content(state: LfvpButton.State, modifier: Modifier) {
        // The click handler is remembered per state and the choice handler per view, so each keeps
        // one reference until its key changes.
        Button(
            label = state.label,
            size = Size.Medium,
            style = Style.Transparent,
            modifier = modifier,
            useMinWidth = state.useMinWidth,
            onClick = remember(state) { state::onClick },
            contentDescription = state.contentDescription,
            onChoiceClick = remember(this) { this::openConsentManager }
        )
    }
}
