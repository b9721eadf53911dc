/*
 * Builds the clickable shell of a selectable button from the style dictionary: the shape, the
 * minimum height, a background that reacts to interaction, and the accessibility description. The
 * one interactionSource given to the constructor goes to the focus effects, the background
 * indication and the Material Button, and is then passed on to SelectableButtonRowContent. That
 * sharing lets the background and the label colors follow the same hover, focus and press state.
 * The Button's own background stays transparent, so the visible fill comes only from
 * backgroundIndication.
 */
package be.pellatix.lfvp.designsystem.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.backgroundIndication
import be.pellatix.lfvp.designsystem.focusBorder
import be.pellatix.lfvp.designsystem.focusScale
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState

/** Body of a selectable button: a transparent button with a background indication and, on TV, a focus border. */
internal class SelectableButtonBodyContent(
    private val dictionary: StyleDictionary,
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSource,
    private val enabled: Boolean,
    private val isSelected: Boolean,
    private val label: Label,
    private val onClick: () -> Unit,
) {
    /**
     * Call this from inside a composition; the constructor only stores the values, and nothing is
     * drawn until this runs.
     */
    @Composable
    operator fun invoke() {
        // Size is fixed to Medium here, so the Small branches of the when expressions below are
        // never taken.
        val size: Size = Size.Medium
        // The corner radius is read from the dictionary for the size and converted to dp; this
        // shape is reused for the TV focus border and the background indication.
        val shape = RoundedCornerShape(
            size = when(size) {
                Size.Small -> dictionary.buttonSmallBorderRadius
                Size.Medium -> dictionary.buttonMediumBorderRadius
            }.dp
        )
        // Only a minimum height is set, so content such as two lines of text can make the button
        // taller.
        var modifier = modifier.heightIn(
            min = when(size) {
                Size.Small -> dictionary.buttonSmallHeight
                Size.Medium -> dictionary.buttonMediumHeight
            }.dp
        )
        // The focus scale and focus border are added only on the TV form factor; on other form
        // factors the modifier keeps just the height constraint.
        if (LocalFormFactor.current in arrayOf(FormFactor.Tv)) {
            val interactionSource = interactionSource
            // The inset comes from baseUiFocusOffset and the border uses the same rounded shape,
            // so the outline follows the button corners.
            val focusBorder = Border(
                border = dictionary.baseUiFocusBorder,
                inset = dictionary.baseUiFocusOffset.dp,
                shape = shape
            )
            // The modifier is reassigned, so these focus effects come before the background
            // indication and semantics added further down.
            modifier = modifier
                .focusScale(interactionSource)
                .focusBorder(interactionSource, border = focusBorder)
        }
        val interactionSource = interactionSource
        // Only the rest color depends on both flags; hover, focus and active depend only on
        // isSelected. For example, enabled=false and isSelected=true gives the selected-disabled
        // rest color, but the selected hover, focus and active colors.
        val backgroundColor = ColorInteractionState(
            rest = when {
                // The when branches are checked in order, and the else branch covers the remaining
                // case, enabled and not selected.
                enabled && isSelected ->
                    dictionary.selectableButtonSelectedNormalBackgroundColor.getColor()

                !enabled && isSelected ->
                    dictionary.selectableButtonSelectedDisabledBackgroundColor.getColor()

                !enabled && !isSelected ->
                    dictionary.selectableButtonUnselectedDisabledBackgroundColor.getColor()

                else ->
                    dictionary.selectableButtonUnselectedNormalBackgroundColor.getColor()
            },
            hover = if (isSelected) {
                dictionary.selectableButtonSelectedHoverBackgroundColor.getColor()
            } else {
                dictionary.selectableButtonUnselectedHoverBackgroundColor.getColor()
            },
            focus = if (isSelected) {
                dictionary.selectableButtonSelectedFocusBackgroundColor.getColor()
            } else {
                dictionary.selectableButtonUnselectedFocusBackgroundColor.getColor()
            },
            active = if (isSelected) {
                dictionary.selectableButtonSelectedActiveBackgroundColor.getColor()
            } else {
                dictionary.selectableButtonUnselectedActiveBackgroundColor.getColor()
            }
        )
        modifier = modifier
            .backgroundIndication(interactionSource, backgroundColor, shape)
            .semantics {
                // The description for screen readers is set here, on the button. For an image
                // label it is the fallback text, and for a text label it is the text itself.
                contentDescription = when (label) {
                    is Label.RemoteImage -> label.fallback
                    is Label.Text -> label.text
                }
            }
        // Elevation, border and both background colors are cleared so that Material adds no fill
        // or shadow of its own under the custom indication.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            interactionSource = interactionSource,
            elevation = null,
            shape = RoundedCornerShape(dictionary.buttonMediumBorderRadius.dp),
            border = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                disabledBackgroundColor = Color.Transparent
            ),
            contentPadding = PaddingValues(
                horizontal = when(size) {
                    // Only horizontal padding is set, so the vertical size comes from the heightIn
                    // minimum and the content.
                    Size.Small -> dictionary.buttonSmallHorizontalPadding
                    Size.Medium -> dictionary.buttonMediumHorizontalPadding
                }.dp
            )
        ) {
            // The Button's RowScope receiver is passed to the row content. The same
            // interactionSource goes with it, so the text colors follow this button's states.
            SelectableButtonRowContent(dictionary, enabled, isSelected, label, interactionSource)(this)
        }
    }
}
