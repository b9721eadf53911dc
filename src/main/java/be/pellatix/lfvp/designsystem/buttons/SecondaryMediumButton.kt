/*
 * Renders the bound State as a medium secondary button. It passes the label, minimum-width flag
 * and content description to Button, and clicks call the View's performClick.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.icon

public class SecondaryMediumButton(
  context: Context,
  attrs: AttributeSet?
) : LfvpButton(context, attrs) {

  @Composable
  override fun Content(currentState: State, modifier: Modifier) {
    // The icon decoration appears only if State.icon holds a drawable resource; a null icon leaves
    // the lambda empty.
    Button(
      text = currentState.label,
      size = Size.Medium,
      style = Style.Secondary,
      modifier = modifier,
      useMinWidth = currentState.useMinWidth,
      contentDescription = currentState.contentDescription,
      decorations = { currentState.icon?.let { icon(it) } },
      onClick = { performClick() }
    )
  }
}
