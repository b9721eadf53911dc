package be.pellatix.lfvp.details.presentation.view

import be.pellatix.lfvp.designsystem.ButtonDecorationBuilder
import be.pellatix.lfvp.designsystem.icon

/**
 * Adds the icon to a button decoration. For classId 0 and 1 a null iconRes throws. Any other
 * classId just skips the icon when iconRes is null.
 */
class DetailButtonsComposeViewLambda1(
    val classId: Int,
    val iconRes: Int?,
) : Function1<ButtonDecorationBuilder, Unit> {
    override fun invoke(p1: ButtonDecorationBuilder) {
        when (classId) {
            // vertical button: the icon is always present
            0 -> p1.icon(iconRes!!)
            // regular button: the icon is always present
            1 -> p1.icon(iconRes!!)
            else -> {
                if (iconRes != null) {
                    p1.icon(iconRes)
                }
            }
        }
    }
}
