/*
 * Exposes StyleDictionary border widths as Dp extension properties. Each one calls its dictionary
 * getter on every read, since no value is stored.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.ui.unit.Dp

// The dictionary's widths in dp, held as plain floats by its getters.

val StyleDictionary.topNavigationItemBorderWidthLeft: Dp
    get() = Dp(getTopNavigationItemBorderWidthLeft_D9Ej5fM())

val StyleDictionary.topNavigationItemBorderWidthRight: Dp
    get() = Dp(getTopNavigationItemBorderWidthRight_D9Ej5fM())

val StyleDictionary.topNavigationItemBorderWidthTop: Dp
    get() = Dp(getTopNavigationItemBorderWidthTop_D9Ej5fM())

val StyleDictionary.topNavigationItemBorderWidthBottom: Dp
    get() = Dp(getTopNavigationItemBorderWidthBottom_D9Ej5fM())

/**
 * Unlike the top navigation item's four per-side widths, the input has a single border width.
 */
val StyleDictionary.inputDefaultBorderWidth: Dp
    get() = Dp(getInputDefaultBorderWidth_D9Ej5fM())
