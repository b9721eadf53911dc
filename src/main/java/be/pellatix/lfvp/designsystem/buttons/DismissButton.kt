package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.ComposeButton
import components.DismissIconButton

class DismissButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComposeButton(context, attrs, defStyleAttr) {

    @Composable
    override fun Render(modifier: Modifier) {
        // Routes Compose taps through performClick so a click listener set on this view still
        // receives them.
        DismissIconButton(
            modifier = modifier,
            onClick = { performClick() },
        )
    }
}
