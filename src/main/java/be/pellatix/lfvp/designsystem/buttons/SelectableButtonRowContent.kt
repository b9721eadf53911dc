/*
 * Picks the label colors of a selectable button and then draws the label through
 * SelectableButtonLabelContent. The colors follow the same rules as the button body's background:
 * the rest color depends on enabled and isSelected, and the hover, focus and active colors depend
 * only on isSelected. The interactionSource is passed through unchanged, so the label reacts to
 * the same states as the background.
 */
package be.pellatix.lfvp.designsystem.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState

/** Row content of a selectable button: picks the text colors and draws the label at full alpha. */
internal class SelectableButtonRowContent(
    private val dictionary: StyleDictionary,
    private val enabled: Boolean,
    private val isSelected: Boolean,
    private val label: Label,
    private val interactionSource: MutableInteractionSource
) {
    /**
     * The RowScope parameter receives the Button's content scope from SelectableButtonBodyContent
     * but is not used in the body.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        val interactionSource = interactionSource
        val contentColor = ColorInteractionState(
            rest = when {
                // Branch order matters: the else branch is reached only when the button is enabled
                // and not selected.
                enabled && isSelected ->
                    dictionary.selectableButtonSelectedNormalTextColor.getColor()

                !enabled && isSelected ->
                    dictionary.selectableButtonSelectedDisabledTextColor.getColor()

                !enabled && !isSelected ->
                    dictionary.selectableButtonUnselectedDisabledTextColor.getColor()

                else ->
                    dictionary.selectableButtonUnselectedNormalTextColor.getColor()
            },
            hover = if (isSelected) {
                dictionary.selectableButtonSelectedHoverTextColor.getColor()
            } else {
                dictionary.selectableButtonUnselectedHoverTextColor.getColor()
            },
            focus = if (isSelected) {
                dictionary.selectableButtonSelectedFocusTextColor.getColor()
            } else {
                dictionary.selectableButtonUnselectedFocusTextColor.getColor()
            },
            active = if (isSelected) {
                dictionary.selectableButtonSelectedActiveTextColor.getColor()
            } else {
                dictionary.selectableButtonUnselectedActiveTextColor.getColor()
            }
        )
        // Material's Button gives its content an alpha that is lower when the button is disabled.
        // Setting it to 1 means the disabled look comes only from the dictionary's disabled text
        // colors.
        CompositionLocalProvider(LocalContentAlpha provides 1f) {
            SelectableButtonLabelContent(dictionary, label, interactionSource, contentColor)()
        }
    }
}
