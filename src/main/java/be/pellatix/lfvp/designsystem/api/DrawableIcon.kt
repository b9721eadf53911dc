package be.pellatix.lfvp.designsystem.api

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A drawable with its optional content description.
 */
data class DrawableIcon(@DrawableRes val resId: Int, @StringRes val contentDescription: Int?)

/**
 * The icons of a two-state button: toggledIcon when on, unToggledIcon when off.
 */
data class ToggleableIcon(val toggledIcon: DrawableIcon, val unToggledIcon: DrawableIcon)

/**
 * The label and icon of a button of the design system (dismiss, back, play).
 */
data class ButtonResProvider(@StringRes val label: Int, val icon: DrawableIcon)

/**
 * The my-list button: its label, the content descriptions to add and to remove, and its icons.
 */
data class MyListButtonResProvider(
    @StringRes val label: Int,
    @StringRes val addContentDescription: Int,
    @StringRes val removeContentDescription: Int,
    val icon: ToggleableIcon,
)

/**
 * The top navigation: its dropdown and search icons, the search content description, the label
 * to leave the kids zone, the short and full logos and the show-all label.
 */
data class TopNavigationResProvider(
    @DrawableRes val dropdownIcon: Int,
    @DrawableRes val searchIcon: Int,
    @StringRes val searchIconContentDescription: Int,
    @StringRes val exitKidsZoneLabel: Int,
    @DrawableRes val logoShort: Int,
    @DrawableRes val logo: Int,
    @StringRes val showAllLabel: Int,
)
