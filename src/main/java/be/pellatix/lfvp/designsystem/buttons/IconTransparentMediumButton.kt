/*
 * Renders a medium transparent icon button in Compose for an icon button View, and sends its
 * clicks to the View's performClick. The View's content description is copied into Compose state,
 * so changing it on the View also changes the description the composed button uses.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

public class IconTransparentMediumButton(
  context: Context,
  attrs: AttributeSet?
) : LfvpIconButton(context, attrs) {

  /**
   * Starts from the View's current contentDescription; Content reads it, so a later update makes
   * the button recompose.
   */
  private val contentDescriptionState = mutableStateOf(contentDescription)

  @Composable
  override fun Content(currentState: Icon, modifier: Modifier) {
    IconButton(
      icon = currentState.resId,
      style = Style.Transparent,
      size = Size.Medium,
      modifier = modifier,
      contentDescription = contentDescriptionState.value?.toString(),
      onClick = ::performClick
    )
  }

  /**
   * A null description reaches IconButton as null.
   */
  override fun setContentDescription(contentDescription: CharSequence?) {
    super.setContentDescription(contentDescription)
    // The View constructor may call this before the state property is initialized.
    contentDescriptionState?.value = contentDescription
  }
}
