/*
 * Renders a small transparent icon button in Compose from the current icon state's drawable
 * resource, and sends clicks to the View's performClick.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public class IconTransparentSmallButton(
  context: Context,
  attrs: AttributeSet?
) : LfvpIconButton(context, attrs) {

  @Composable
  override fun Content(currentState: Icon, modifier: Modifier) {
    IconButton(
      icon = currentState.resId,
      style = Style.Transparent,
      size = Size.Small,
      modifier = modifier,
      onClick = ::performClick
    )
  }
}
