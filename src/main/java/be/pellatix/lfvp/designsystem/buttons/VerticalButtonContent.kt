/*
 * Builds a tall button whose content is stacked vertically, with a background that changes with
 * the press, focus and hover state of one shared interaction source. The caller's modifier gets a
 * content description, a minimum height, an optional width cap and, on TV only, focus scaling.
 * backgroundIndication then paints the background in naked-on-dark colors. The Material Button is
 * made transparent and given no elevation, so only that indication paints the background. The same
 * interactionSource goes to the Button, the indication, focus scaling and
 * VerticalButtonRowContent, so all of them react to the same events.
 */
package be.pellatix.lfvp.designsystem.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.Style
import be.pellatix.lfvp.designsystem.focusScale
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.indications.backgroundIndication
import be.pellatix.lfvp.designsystem.resolve

@Composable
internal fun VerticalButtonContent(
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    contentDescription: String?,
    dictionary: StyleDictionary,
    useMaxWidth: Boolean,
    enabled: Boolean,
    shape: RoundedCornerShape,
    onClick: () -> Unit,
    startButtonDecorationItems: List<ButtonDecorationItem>,
    label: String,
    endButtonDecorationItems: List<ButtonDecorationItem>,
) {
    // Focus is passed down as a State object and read inside the row content, so focus changes are
    // read where the colors use them.
    val isFocused = interactionSource.collectIsFocusedAsState()
    // When contentDescription is null, no description is set. The row content hides the label text
    // from accessibility, so this is the description this button supplies.
    val enrichedModifier = modifier.semantics {
        if (contentDescription != null) {
            this.contentDescription = contentDescription
        }
    }
    // The dictionary value is converted with toFloat() and then to dp, and it is used only as a
    // lower bound. A value of 72 gives at least 72.dp, and taller content can still grow past it.
    var enrichedModifierFurther = enrichedModifier
        .heightIn(min = dictionary.buttonVerticalMaxHeight.toFloat().dp)
    if (useMaxWidth) {
        // requiredWidthIn ignores the incoming constraints when it caps the width, so the cap
        // holds even inside a wider parent.
        enrichedModifierFurther = enrichedModifierFurther.requiredWidthIn(
            max = resolve<Dp>(ButtonNoOpAction.Instance2, null, null, ButtonNoOpAction.Instance3)
        )
    }
    // Focus scaling is only applied on TV
    if (LocalFormFactor.current == FormFactor.Tv) {
        // This is chained before backgroundIndication, so it wraps the indication and the rest of
        // the chain.
        enrichedModifierFurther = enrichedModifierFurther.focusScale(interactionSource)
    }
    // dark is fixed to OnDark, so each `when` below always takes its OnDark branch.
    val dark: Style.Naked = Style.Naked.OnDark
    // The horizontal-only contentPadding leaves the vertical padding at zero. Height therefore
    // comes from heightIn and the column content.
    Button(
        onClick,
        enrichedModifierFurther
            .backgroundIndication(
                interactionSource = interactionSource,
                style = when (dark) {
                    // An enabled button gets four background colors in this order: normal, focus,
                    // active, hover.
                    Style.Naked.OnDark -> if (enabled) ColorInteractionState(
                        dictionary.buttonNakedOnDarkNormalBackgroundColor.getColor(),
                        dictionary.buttonNakedOnDarkFocusBackgroundColor.getColor(),
                        dictionary.buttonNakedOnDarkActiveBackgroundColor.getColor(),
                        dictionary.buttonNakedOnDarkHoverBackgroundColor.getColor()
                    )
                    else {
                        // A disabled button gets only the disabled background color, with no
                        // per-state variants.
                        ColorInteractionState(
                            dictionary.buttonNakedOnDarkDisabledBackgroundColor.getColor()
                        )
                    }
                },
                shape = shape
            ),
        enabled,
        interactionSource = interactionSource,
        elevation = null,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            disabledBackgroundColor = Color.Transparent
        ),
        contentPadding = PaddingValues(horizontal = dictionary.buttonVerticalHorizontalPadding.toFloat().dp),
        content = {
            VerticalButtonRowContent(
                dictionary,
                startButtonDecorationItems,
                enabled,
                interactionSource,
                label,
                endButtonDecorationItems,
                isFocused
            )
        }
    )
}
