/*
 * Renders the bound State as a medium naked button styled for dark backgrounds. It passes the
 * label, minimum-width flag and content description to Button and sends clicks to performClick.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public class NakedOnDarkMediumButton(
  context: Context,
  attrs: AttributeSet?
) : LfvpButton(context, attrs) {

  @Composable
  override fun Content(currentState: State, modifier: Modifier) {
    // The State's icon is not passed to Button here.
    Button(
      text = currentState.label,
      size = Size.Medium,
      style = Style.Naked.OnDark,
      modifier = modifier,
      useMinWidth = currentState.useMinWidth,
      contentDescription = currentState.contentDescription,
      onClick = ::performClick
    )
  }
}
