/*
 * Lets button callers add decorations through builder extensions. Each extension casts the
 * receiver to ButtonContentBuilderImpl and appends to its items list, so items keep call order.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.ui.graphics.Color
import be.pellatix.lfvp.designsystem.api.DrawableIcon

/**
 * Collects the decorations (icons, progress, trailing label) a button shows around its label.
 */
interface ButtonDecorationBuilder

class ButtonContentBuilderImpl : ButtonDecorationBuilder {
    val items = ArrayList<ButtonDecorationItem>()
}

/**
 * Any other ButtonDecorationBuilder implementation makes this cast throw ClassCastException.
 */
fun ButtonDecorationBuilder.icon(
    iconRes: Int,
    label: Text.StrRes? = null,
    position: ButtonDecorationItem.Icon.Position = ButtonDecorationItem.Icon.Position.Start,
    color: Color? = null
) {
    (this as ButtonContentBuilderImpl).items += ButtonDecorationItem.Icon(iconRes, label, position, color)
}

/**
 * Maps a DrawableIcon to an untinted icon item, wrapping its content description, when present, in
 * Text.StrRes.
 */
fun ButtonDecorationBuilder.icon(
    icon: DrawableIcon,
    position: ButtonDecorationItem.Icon.Position = ButtonDecorationItem.Icon.Position.Start,
) {
    (this as ButtonContentBuilderImpl).items += ButtonDecorationItem.Icon(
        icon = icon.resId,
        contentDescription = icon.contentDescription?.let { Text.StrRes(it) },
        position = position,
        tint = null
    )
}
