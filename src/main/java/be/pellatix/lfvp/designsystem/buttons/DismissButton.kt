/*
 * Exposes the Compose dismiss button as a classic View that layouts can place and click listeners
 * can observe.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.LfvpComposeView

class DismissButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LfvpComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content(modifier: Modifier) {
        // The qualified name selects the composable rather than this class of the same name.
        be.pellatix.lfvp.designsystem.DismissButton(
            modifier = modifier,
            onClick = { performClick() },
        )
    }
}
