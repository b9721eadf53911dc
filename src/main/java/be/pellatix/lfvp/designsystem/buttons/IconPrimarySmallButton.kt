/*
 * Wraps an icon button fixed to primary style and small size in a View whose state supplies the
 * icon resource.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class IconPrimarySmallButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LfvpIconButton(context, attrs) {

    @Composable
    override fun Content(state: Icon, modifier: Modifier) {
        // Clicks reach performClick, so View click listeners run.
        IconButton(icon = state.resId, style = Style.Primary, size = Size.Small, modifier = modifier, onClick = ::performClick)
    }
}
