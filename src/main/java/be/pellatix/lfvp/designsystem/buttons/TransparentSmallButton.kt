package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class TransparentSmallButton(context: Context, attrs: AttributeSet?) : LfvpButton<LfvpButton.State>(context, attrs) {
    @Composable
    override fun Content(state: LfvpButton.State, modifier: Modifier) {
        // Same as the medium button but with Size.Small. Handlers are remembered per state and per
        // view, so each keeps one reference until its key changes.
        Button(
            label = state.label,
            size = Size.Small,
            style = Style.Transparent,
            modifier = modifier,
            useMinWidth = state.useMinWidth,
            onClick = remember(state) { state::onClick },
            contentDescription = state.contentDescription,
            onChoiceClick = remember(this) { this::openConsentManager }
        )
    }
}
