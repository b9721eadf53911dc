/*
 * Defines a View-based button that draws the design-system Button in medium size and transparent
 * style from the view's current state.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.icon

/**
 * Its constructor takes a Context and a nullable AttributeSet, like other Android views, so it can
 * be created from an XML layout.
 */
class TransparentMediumButton(context: Context, attrs: AttributeSet?) : LfvpButton(context, attrs) {
    /**
     * The label, min-width flag, content description and optional icon are read from currentState
     * on each call; the icon decoration is drawn only when icon is not null.
     */
    @Composable
    override fun Content(currentState: State, modifier: Modifier) {
        // Clicks run performClick so the View's click listeners fire.
        Button(
            text = currentState.label,
            size = Size.Medium,
            style = Style.Transparent,
            modifier = modifier,
            useMinWidth = currentState.useMinWidth,
            contentDescription = currentState.contentDescription,
            decorations = { currentState.icon?.let { icon(it) } },
            onClick = { performClick() }
        )
    }
}
