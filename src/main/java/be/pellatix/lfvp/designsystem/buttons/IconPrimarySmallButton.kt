package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.GenericButtonSize
import components.GenericButtonVariant
import components.GenericIconButton

class IconPrimarySmallButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseIconButton(context, attrs, defStyleAttr) {

    @Composable
    override fun Render(state: BaseIconButton.Icon, modifier: Modifier) {
        // Variant and size are fixed for this class; only the icon comes from state. Taps go
        // through performClick to reach this view's click listener.
        GenericIconButton(icon = state.iconRes, modifier = modifier, genericButtonVariant = GenericButtonVariant.PRIMARY, size = GenericButtonSize.SMALL, onClick = ::performClick)
    }
}
