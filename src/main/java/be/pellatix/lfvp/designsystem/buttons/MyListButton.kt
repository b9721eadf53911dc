/*
 * Hosts the My List toggle as a View: Render draws the given State and each tap surfaces as a View
 * click.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.MyListToggleButton
import components.StatefulComposeButton

class MyListButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : StatefulComposeButton<MyListButton.State>(context, attrs, defStyleAttr) {

    /**
     * The checked flag and the accessibility text travel together as one value.
     */
    data class State(
        val isChecked: Boolean,
        val contentDescription: String,
    )

    @Composable
    override fun Render(state: State, modifier: Modifier) {
        /**
         * The checked look comes only from state.isChecked; taps just call performClick.
         */
        MyListToggleButton(
            checked = state.isChecked,
            contentDescription = state.contentDescription,
            modifier = modifier,
            onChecked = { performClick() },
        )
    }
}
