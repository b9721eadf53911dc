/*
 * Draws a square, icon-only button in Compose and wraps it for view layouts. IconButton takes a
 * width and an icon size from its size, and background and foreground colour states from its
 * style. It then builds one modifier chain in which the shared interactionSource drives the TV
 * focus scale, the background colour, the icon tint and click handling. LfvpIconButton reads an
 * icon from its layout attributes and binds it as state when the attribute is set.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.R
import be.pellatix.lfvp.designsystem.focusScale
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.indications.backgroundIndication
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.tintContentIndication

/**
 * A square button showing only an icon, in the colours of its style and the size of its size; the
 * icon takes the style's text colour.
 */
@Composable
fun IconButton(
    @DrawableRes icon: Int?,
    style: IconButtonStyle,
    size: IconButtonSize,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    enabled: Boolean = true,
    focusable: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    tint: Color? = null,
    focusRestoreSemantics: (SemanticsPropertyReceiver.() -> Unit)? = null,
    onClick: () -> Unit,
) {
    val dictionary = lfvpStyleDictionary
    // The box is square, with width on both sides. Medium uses the medium button height as its
    // width, so a medium icon button is as wide as a medium text button is tall. Large uses the
    // vertical button's maximum height.
    val (width, iconSize) = when (size) {
        Size.Small -> dictionary.iconButtonSmallWidth to dictionary.buttonSmallIconSize
        Size.Medium -> dictionary.buttonMediumHeight to dictionary.buttonMediumIconSize
        Size.Large -> dictionary.buttonVerticalMaxHeight to dictionary.buttonVerticalIconSize
    }
    // Each style yields a pair: background states first, then the text states used for the icon.
    // Only the normal colour depends on enabled. The focus, active and hover colours are the same
    // whether the button is enabled or disabled.
    val (background, foreground) = with(dictionary) {
        when (style) {
            // Arguments follow ColorInteractionState's order: normal, focus, active, hover.
            Style.Primary -> ColorInteractionState(
                (if (enabled) buttonPrimaryNormalBackgroundColor else buttonPrimaryDisabledBackgroundColor).getColor(),
                buttonPrimaryFocusBackgroundColor.getColor(), buttonPrimaryActiveBackgroundColor.getColor(), buttonPrimaryHoverBackgroundColor.getColor(),
            ) to ColorInteractionState(
                (if (enabled) buttonPrimaryNormalTextColor else buttonPrimaryDisabledTextColor).getColor(),
                buttonPrimaryFocusTextColor.getColor(), buttonPrimaryActiveTextColor.getColor(), buttonPrimaryHoverTextColor.getColor(),
            )
            Style.Secondary -> ColorInteractionState(
                (if (enabled) buttonSecondaryNormalBackgroundColor else buttonSecondaryDisabledBackgroundColor).getColor(),
                buttonSecondaryFocusBackgroundColor.getColor(), buttonSecondaryActiveBackgroundColor.getColor(), buttonSecondaryHoverBackgroundColor.getColor(),
            ) to ColorInteractionState(
                (if (enabled) buttonSecondaryNormalTextColor else buttonSecondaryDisabledTextColor).getColor(),
                buttonSecondaryFocusTextColor.getColor(), buttonSecondaryActiveTextColor.getColor(), buttonSecondaryHoverTextColor.getColor(),
            )
            Style.Transparent -> ColorInteractionState(
                (if (enabled) buttonTransparentNormalBackgroundColor else buttonTransparentDisabledBackgroundColor).getColor(),
                buttonTransparentFocusBackgroundColor.getColor(), buttonTransparentActiveBackgroundColor.getColor(), buttonTransparentHoverBackgroundColor.getColor(),
            ) to ColorInteractionState(
                (if (enabled) buttonTransparentNormalTextColor else buttonTransparentDisabledTextColor).getColor(),
                buttonTransparentFocusTextColor.getColor(), buttonTransparentActiveTextColor.getColor(), buttonTransparentHoverTextColor.getColor(),
            )
            // Naked uses the on-dark colour set; the icon button has no on-light variant.
            Style.Naked -> ColorInteractionState(
                (if (enabled) buttonNakedOnDarkNormalBackgroundColor else buttonNakedOnDarkDisabledBackgroundColor).getColor(),
                buttonNakedOnDarkFocusBackgroundColor.getColor(), buttonNakedOnDarkActiveBackgroundColor.getColor(), buttonNakedOnDarkHoverBackgroundColor.getColor(),
            ) to ColorInteractionState(
                (if (enabled) buttonNakedOnDarkNormalTextColor else buttonNakedOnDarkDisabledTextColor).getColor(),
                buttonNakedOnDarkFocusTextColor.getColor(), buttonNakedOnDarkActiveTextColor.getColor(), buttonNakedOnDarkHoverTextColor.getColor(),
            )
        }
    }
    // One shape serves both the clip and the background, so the fill follows the rounded corners.
    val shape = RoundedCornerShape(dictionary.iconButtonBorderRadius.dp)
    // focusRestoreSemantics, when given, is added to the caller's modifier first. The clip comes
    // before the background, so the fill is cut to the shape. clickable has no indication of its
    // own; the visible feedback comes from focusScale, backgroundIndication and
    // tintContentIndication, which all read the same interactionSource. Setting focusable to false
    // keeps the button out of focus traversal while clicks stay enabled.
    Box(
        modifier = (focusRestoreSemantics?.let { modifier.semantics(properties = it) } ?: modifier)
            .size(width.dp)
            .let { if (LocalFormFactor.current == FormFactor.Tv) it.focusScale(interactionSource) else it }
            .clip(shape)
            .backgroundIndication(interactionSource, background, shape)
            .focusProperties { canFocus = focusable }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // A null icon leaves an empty coloured square that still responds to clicks.
        if (icon != null) {
            // An explicit tint fixes the icon colour in every state and skips the interaction
            // tint. Without one, Color.Unspecified applies no tint of its own, and the colour is
            // left to tintContentIndication with the foreground states.
            Icon(
                painter = painterResource(icon),
                contentDescription = contentDescription,
                tint = tint ?: Color.Unspecified,
                modifier = Modifier
                    .size(iconSize.dp)
                    .let { if (tint == null) it.tintContentIndication(interactionSource, foreground) else it },
            )
        }
    }
}

/**
 * A view showing an icon button for the icon bound to it; the icon can also come from the layout's
 * icon attribute.
 */
abstract class LfvpIconButton(context: Context, attrs: AttributeSet?) :
    LfvpStateComposeView<LfvpIconButton.Icon>(context, attrs) {

    /**
     * The bound state: the drawable resource to show.
     */
    data class Icon(@DrawableRes val resId: Int)

    init {
        isFocusable = true
        /**
         * Reads the Button styleable from the layout attributes, with no default style attribute
         * or style resource.
         */
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.Button, 0, 0)
        /**
         * -1 stands for a missing icon attribute. Only a set attribute binds, so without one the
         * view stays unbound until bind is called elsewhere.
         */
        attributes.getResourceId(R.styleable.Button_icon, -1).let { if (it != -1) bind(Icon(it)) }
        /**
         * The attributes are recycled only after the icon has been read; they must not be used
         * after this.
         */
        attributes.recycle()
    }
}
