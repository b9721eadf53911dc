/*
 * Draws a design-system button as a composable lambda. invoke reads corner radius, height,
 * padding, colours, gaps, icon size and label style from the style dictionary, choosing by size
 * and style, and then draws a Material Button whose own background is transparent. The visible
 * background and the label and icon tints are ColorInteractionState values tied to the shared
 * interaction source, so that one source drives the modifiers, the Button and its content. The
 * modifier chain adds the accessibility text, a minimum height, an optional minimum width, focus
 * scaling on TV, clipping and the background indication. If a horizontal progress item is among
 * the decorations, a progress overlay is added as well. Inside the Button, the label sits between
 * the optional start and end decoration rows.
 */
package be.pellatix.lfvp.designsystem.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.ButtonDecorationItem
import be.pellatix.lfvp.designsystem.ButtonDecorationItems
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.focusScale
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.indications.backgroundIndication
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.resolveVariant

/**
 * buttonDecorationItems is only searched for a progress item, while startButtonDecorationItems and
 * endButtonDecorationItems are the items drawn beside the label. The opt-in is needed for
 * invisibleToUser, which is an experimental Compose UI semantics call.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class ButtonContentLambda(
    private val interactionSource: MutableInteractionSource,
    private val size: ButtonSize,
    private val enabled: Boolean,
    private val style: ButtonStyle,
    private val buttonDecorationItems: ArrayList<ButtonDecorationItem>,
    private val modifier: Modifier,
    private val contentDescription: String,
    private val dictionary: StyleDictionary,
    private val useMinWidth: Boolean,
    private val onClick: () -> Unit,
    private val startButtonDecorationItems: ArrayList<ButtonDecorationItem>,
    private val label: String,
    private val endButtonDecorationItems: ArrayList<ButtonDecorationItem>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The corner radius depends only on size, so it is recomputed only when size changes; the
        // numeric dictionary value becomes dp.
        val radius = remember(size) {
            when (size) {
                Size.Small -> dictionary.buttonSmallBorderRadius
                Size.Medium -> dictionary.buttonMediumBorderRadius
            }.dp
        }
        // The same shape is used for the clip and for the Button, so the background indication and
        // the progress overlay both follow the rounded corners.
        val shape = RoundedCornerShape(radius)
        // Only the normal colour switches to its disabled variant when enabled is false; focus,
        // hover and active keep their regular colours. size is a key, but only style and enabled
        // change the result.
        val background = remember(size, enabled, style) {
            when (style) {
                // The Naked style has separate on-dark and on-light palettes; each one maps to its
                // own dictionary entries.
                Style.Naked.OnDark ->
                    ColorInteractionState(
                        normal = (
                            if (enabled) dictionary.buttonNakedOnDarkNormalBackgroundColor
                            else dictionary.buttonNakedOnDarkDisabledBackgroundColor
                        ).getColor(),
                        focus = dictionary.buttonNakedOnDarkFocusBackgroundColor.getColor(),
                        hover = dictionary.buttonNakedOnDarkHoverBackgroundColor.getColor(),
                        active = dictionary.buttonNakedOnDarkActiveBackgroundColor.getColor()
                    )

                Style.Naked.OnLight ->
                    ColorInteractionState(
                        normal = (
                            if (enabled) dictionary.buttonNakedOnLightNormalBackgroundColor
                            else dictionary.buttonNakedOnLightDisabledBackgroundColor
                        ).getColor(),
                        focus = dictionary.buttonNakedOnLightFocusBackgroundColor.getColor(),
                        hover = dictionary.buttonNakedOnLightHoverBackgroundColor.getColor(),
                        active = dictionary.buttonNakedOnLightActiveBackgroundColor.getColor()
                    )

                Style.Primary ->
                    ColorInteractionState(
                        normal = (
                            if (enabled) dictionary.buttonPrimaryNormalBackgroundColor
                            else dictionary.buttonPrimaryDisabledBackgroundColor
                        ).getColor(),
                        focus = dictionary.buttonPrimaryFocusBackgroundColor.getColor(),
                        hover = dictionary.buttonPrimaryHoverBackgroundColor.getColor(),
                        active = dictionary.buttonPrimaryActiveBackgroundColor.getColor()
                    )

                Style.Secondary ->
                    ColorInteractionState(
                        normal = (
                            if (enabled) dictionary.buttonSecondaryNormalBackgroundColor
                            else dictionary.buttonSecondaryDisabledBackgroundColor
                        ).getColor(),
                        focus = dictionary.buttonSecondaryFocusBackgroundColor.getColor(),
                        hover = dictionary.buttonSecondaryHoverBackgroundColor.getColor(),
                        active = dictionary.buttonSecondaryActiveBackgroundColor.getColor()
                    )

                Style.Transparent ->
                    ColorInteractionState(
                        normal = (
                            if (enabled) dictionary.buttonTransparentNormalBackgroundColor
                            else dictionary.buttonTransparentDisabledBackgroundColor
                        ).getColor(),
                        focus = dictionary.buttonTransparentFocusBackgroundColor.getColor(),
                        hover = dictionary.buttonTransparentHoverBackgroundColor.getColor(),
                        active = dictionary.buttonTransparentActiveBackgroundColor.getColor()
                    )
            }
        }
        // Takes the first decoration that is a horizontal progress item, or null if none is; for
        // example, an icon followed by two progress items gives the first progress item.
        val progress = remember(buttonDecorationItems) {
            buttonDecorationItems.mapNotNull { decorationItem ->
                decorationItem as? ButtonDecorationItem.Progress.Horizontal
            }.firstOrNull()
        }
        // Modifier order matters here: semantics and sizing come first, then clip, so the
        // background indication and progress overlay that follow it are confined to the rounded
        // shape.
        var currentModifier = modifier
            .semantics(mergeDescendants = false) {
                this.contentDescription = this@ButtonContentLambda.contentDescription
            }
            .heightIn(
                min = when (size) {
                    Size.Small -> dictionary.buttonSmallHeight
                    Size.Medium -> dictionary.buttonMediumHeight
                }.dp
            )
        // With useMinWidth, the width never drops below the value resolve picks from its two
        // lambdas, 320 dp or 240 dp; requiredWidthIn applies this even when the incoming
        // constraints are narrower.
        if (useMinWidth)
            currentModifier = currentModifier.requiredWidthIn(min = resolve(small = { 320.dp }, tv = { 240.dp }))
        // Focus scaling is applied only when the form factor is TV.
        if (LocalFormFactor.current in arrayOf(FormFactor.Tv)) currentModifier =
            currentModifier.focusScale(interactionSource)
        currentModifier = currentModifier
            .clip(shape = shape)
            .backgroundIndication(interactionSource, background)
        progress?.let {
            // The fade colour comes from getLfvpStyleDictionary, not from the dictionary passed to
            // this class.
            val progressBackgroundColor =
                getLfvpStyleDictionary().baseColorUiFade3.getColor()
            // Covers the part of the button beyond the current progress with the fade colour
            currentModifier = currentModifier.drawWithCache {
                // progress is used as a fraction of the width. For a 200 px button at progress
                // 0.25, the rectangle starts at x = 50 and is 200 - 50 = 150 px wide, so it covers
                // the right 150 px.
                val originalSize = size.copy(
                    width = size.width - (size.width * it.progress)
                )
                onDrawWithContent {
                    drawRect(
                        color = progressBackgroundColor,
                        topLeft = Offset(
                            x = this@drawWithCache.size.width * it.progress,
                            y = 0f
                        ),
                        size = originalSize
                    )
                    // The content is drawn after the rectangle, so the label and icons stay on top
                    // of the fade.
                    drawContent()
                }
            }
        }
        // The Button's background is transparent whether it is enabled or disabled, and elevation
        // is null, so the colour the user sees comes only from backgroundIndication on the
        // modifier.
        return androidx.compose.material.Button(
            onClick = onClick,
            modifier = currentModifier,
            enabled = enabled,
            interactionSource = interactionSource,
            elevation = null,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                disabledBackgroundColor = Color.Transparent
            ),
            contentPadding = PaddingValues(
                horizontal = when (size) {
                    Size.Small -> dictionary.buttonSmallHorizontalPadding
                    Size.Medium -> dictionary.buttonMediumHorizontalPadding
                }.dp
            ),
            content = {
                val foreground = when (style) {
                    // The foreground follows the background's pattern, where only the normal
                    // colour has a disabled variant. It is not remembered, so it is rebuilt on
                    // every recomposition of the content.
                    Style.Naked.OnDark ->
                        ColorInteractionState(
                            normal = (
                                if (enabled) dictionary.buttonNakedOnDarkNormalTextColor
                                else dictionary.buttonNakedOnDarkDisabledTextColor
                            ).getColor(),
                            focus = dictionary.buttonNakedOnDarkFocusTextColor.getColor(),
                            hover = dictionary.buttonNakedOnDarkHoverTextColor.getColor(),
                            active = dictionary.buttonNakedOnDarkActiveTextColor.getColor()
                        )

                    Style.Naked.OnLight ->
                        ColorInteractionState(
                            normal = (
                                if (enabled) dictionary.buttonNakedOnLightNormalTextColor
                                else dictionary.buttonNakedOnLightDisabledTextColor
                            ).getColor(),
                            focus = dictionary.buttonNakedOnLightFocusTextColor.getColor(),
                            hover = dictionary.buttonNakedOnLightHoverTextColor.getColor(),
                            active = dictionary.buttonNakedOnLightActiveTextColor.getColor()
                        )

                    Style.Primary ->
                        ColorInteractionState(
                            normal = (
                                if (enabled) dictionary.buttonPrimaryNormalTextColor
                                else dictionary.buttonPrimaryDisabledTextColor
                            ).getColor(),
                            focus = dictionary.buttonPrimaryFocusTextColor.getColor(),
                            hover = dictionary.buttonPrimaryHoverTextColor.getColor(),
                            active = dictionary.buttonPrimaryActiveTextColor.getColor()
                        )

                    Style.Secondary ->
                        ColorInteractionState(
                            normal = (
                                if (enabled) dictionary.buttonSecondaryNormalTextColor
                                else dictionary.buttonSecondaryDisabledTextColor
                            ).getColor(),
                            focus = dictionary.buttonSecondaryFocusTextColor.getColor(),
                            hover = dictionary.buttonSecondaryHoverTextColor.getColor(),
                            active = dictionary.buttonSecondaryActiveTextColor.getColor()
                        )

                    Style.Transparent ->
                        ColorInteractionState(
                            normal = (
                                if (enabled) dictionary.buttonTransparentNormalTextColor
                                else dictionary.buttonTransparentDisabledTextColor
                            ).getColor(),
                            focus = dictionary.buttonTransparentFocusTextColor.getColor(),
                            hover = dictionary.buttonTransparentHoverTextColor.getColor(),
                            active = dictionary.buttonTransparentActiveTextColor.getColor()
                        )
                }
                val gap = when (size) {
                    // Gap, icon size and label style all come from the size-specific dictionary
                    // entries.
                    Size.Small -> dictionary.buttonSmallGap
                    Size.Medium -> dictionary.buttonMediumGap
                }.dp
                val iconSize = when (size) {
                    Size.Small -> dictionary.buttonSmallIconSize
                    Size.Medium -> dictionary.buttonMediumIconSize
                }.dp
                val labelStyle = when (size) {
                    Size.Small -> dictionary.buttonSmallLabel
                    Size.Medium -> dictionary.buttonMediumLabel
                }
                val labelShadow = when (style) {
                    // Primary and Secondary have their own shadows, while Transparent and both
                    // Naked styles share the transparent shadow.
                    Style.Primary -> dictionary.buttonPrimaryTextShadow
                    Style.Secondary -> dictionary.buttonSecondaryTextShadow
                    Style.Transparent, Style.Naked.OnDark,
                    Style.Naked.OnLight -> dictionary.buttonTransparentTextShadow
                }
                val labelDecoration = when (style) {
                    // The Naked styles choose the text decoration from the interaction state
                    // through resolveVariant, and the disabled decoration replaces the normal one
                    // when enabled is false. All other styles keep the decoration already set in
                    // labelStyle.
                    Style.Naked.OnDark -> {
                        interactionSource.resolveVariant(
                            unfocusedValue =
                            if (enabled) dictionary.buttonNakedOnDarkNormalTextDecoration
                            else dictionary.buttonNakedOnDarkDisabledTextDecoration,
                            focusedValue = dictionary.buttonNakedOnDarkFocusTextDecoration,
                            hoverValue = dictionary.buttonNakedOnDarkHoverTextDecoration,
                            pressValue = dictionary.buttonNakedOnDarkActiveTextDecoration,
                        )
                    }

                    Style.Naked.OnLight -> {
                        interactionSource.resolveVariant(
                            unfocusedValue =
                            if (enabled) dictionary.buttonNakedOnLightNormalTextDecoration
                            else dictionary.buttonNakedOnLightDisabledTextDecoration,
                            focusedValue = dictionary.buttonNakedOnLightFocusTextDecoration,
                            hoverValue = dictionary.buttonNakedOnLightHoverTextDecoration,
                            pressValue = dictionary.buttonNakedOnLightActiveTextDecoration,
                        )
                    }

                    Style.Primary, Style.Secondary, Style.Transparent -> labelStyle.textDecoration
                }
                val textStyle =
                    labelStyle.copy(textDecoration = labelDecoration, shadow = labelShadow)
                if (startButtonDecorationItems.any()) {
                    // The start row and its spacer appear only when there are start items, so a
                    // button without them has no leading gap.
                    ButtonDecorationItems(
                        buttonDecorationItems = startButtonDecorationItems,
                        iconSize = iconSize,
                        iconTint = foreground,
                        labelTextStyle = textStyle,
                        interactionSource = interactionSource,
                        isMinWidthText = useMinWidth
                    )
                    Spacer(modifier = Modifier.requiredWidth(gap))
                }
                Text(
                    text = Text.Str(label),
                    color = foreground,
                    modifier = Modifier.semantics {
                        // The label is hidden from accessibility because the parent's
                        // contentDescription already describes the button. The label wraps to at
                        // most two lines and then ends with an ellipsis.
                        invisibleToUser()
                    },
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = textStyle,
                    interactionSource = interactionSource
                )
                if (endButtonDecorationItems.any()) {
                    // The end spacer comes before the end row, the reverse of the start side, so a
                    // gap of the same width always separates the label from decorations on either
                    // side.
                    Spacer(modifier = Modifier.requiredWidth(gap))
                    // The decorations get the same tint, text style and interaction source as the
                    // label, so they change state together with it.
                    ButtonDecorationItems(
                        buttonDecorationItems = endButtonDecorationItems,
                        iconSize = iconSize,
                        iconTint = foreground,
                        labelTextStyle = textStyle,
                        interactionSource = interactionSource,
                        isMinWidthText = useMinWidth
                    )
                }
            }
        )
    }
}
