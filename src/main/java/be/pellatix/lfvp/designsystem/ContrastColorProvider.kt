package be.pellatix.lfvp.designsystem

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Picks the content colour that reads well on a background: the dictionary's default text colour
 * on dark backgrounds, its darkest ui colour on light ones.
 */
class DefaultContrastProvider(private val dictionary: StyleDictionary) {
    fun contrastingColor(background: Color): Color =
        if (background.luminance() > 0.5f) dictionary.baseColorUiDark1.getColor() else dictionary.baseColorTextDefault.getColor()
}

fun defaultContrastProvider(dictionary: StyleDictionary): DefaultContrastProvider = DefaultContrastProvider(dictionary)

val LocalContrastProvider = staticCompositionLocalOf<DefaultContrastProvider?> { null }

@Composable
fun LfvpContrastColorProvider(provider: DefaultContrastProvider, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalContrastProvider provides provider, content = content)
}

/**
 * Gives the content the colour that contrasts with the given background; without a contrast
 * provider the content colour stays as it is.
 */
@Composable
fun ProvideContrastingColor(color: Color, content: @Composable () -> Unit) {
    val provider = LocalContrastProvider.current
    if (provider == null) {
        content()
    } else {
        CompositionLocalProvider(LocalContentColor provides provider.contrastingColor(color), content = content)
    }
}

@Composable
fun ProvideContrastingColor(color: Brush, content: @Composable () -> Unit) {
    ProvideContrastingColor(color.getColor(), content)
}
