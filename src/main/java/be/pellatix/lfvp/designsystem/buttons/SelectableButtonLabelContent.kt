/*
 * Draws the label of a selectable button in the dictionary's medium label style with the
 * transparent-button text shadow. A RemoteImage label is drawn as an image sized to the icon
 * height. A Text label is drawn as centred text. In both cases the content color changes with the
 * interaction state of the interactionSource passed in.
 */
package be.pellatix.lfvp.designsystem.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.fallbackLabelPainter
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.tintContentIndication

/** Draws the label of a selectable button, either as a remote image or as text. */
internal class SelectableButtonLabelContent(
    private val dictionary: StyleDictionary,
    private val label: Label,
    private val interactionSource: MutableInteractionSource,
    private val contentColor: ColorInteractionState
) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke() {
        // Size is fixed to Medium, so the label style and icon height always come from the medium
        // dictionary values.
        val size: Size = Size.Medium
        val buttonStyle = when(size) {
            Size.Small -> dictionary.buttonSmallLabel
            Size.Medium -> dictionary.buttonMediumLabel
        }
        // The shadow is added to a copy, so the dictionary's buttonMediumLabel style itself is not
        // changed.
        val buttonTextStyle = buttonStyle.copy(shadow = dictionary.buttonTransparentTextShadow)
        val interactionSource = interactionSource
        val contentColor = contentColor
        // The when statement handles both Label subtypes that this code matches, RemoteImage and
        // Text.
        when (label) {
            is Label.RemoteImage -> {
                // The fallback painter is built from the fallback text in the same text style as a
                // text label, and it is passed in both of the last two positions of the
                // RemoteImage call.
                val painter = fallbackLabelPainter(label.fallback, buttonTextStyle)
                // tintContentIndication applies the state-dependent content color to the image,
                // the way the Text branch does through its color argument.
                RemoteImage(
                    label.url,
                    Modifier
                        .height(
                            when(size) {
                                Size.Small -> dictionary.buttonSmallIconSize
                                Size.Medium -> dictionary.buttonMediumIconSize
                            }.dp
                        )
                        .tintContentIndication(interactionSource, contentColor),
                    null,
                    null,
                    null,
                    false,
                    painter,
                    painter
                )
            }
            is Label.Text -> {
                val text = label.text
                // The text is hidden from accessibility because the button body already sets this
                // text as its contentDescription, so it is not read twice. At most two lines are
                // shown, centred.
                Text(
                    text = Text.Str(text),
                    color = contentColor,
                    modifier = Modifier.semantics { invisibleToUser() },
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = buttonTextStyle,
                    interactionSource = interactionSource
                )
            }
        }
    }
}
