/*
 * Wraps content in two nested Material themes, the TV Material 3 one outside and the Material 2
 * one inside, so components of either library read their colours from the design system.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.lightColorScheme

@Composable
fun MaterialThemeProvider(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(surfaceVariant = Color.Transparent),
    ) {
        // This read happens inside the outer theme and needs an LfvpStyleDictionaryProvider above
        // it. Primary and secondary both use the dictionary's primary colour.
        val styleDictionary = lfvpStyleDictionary
        androidx.compose.material.MaterialTheme(
            colors = lightColors(
                primary = styleDictionary.baseColorPrimaryDefault.getColor(),
                primaryVariant = Color.Black,
                secondary = styleDictionary.baseColorPrimaryDefault.getColor(),
                surface = styleDictionary.baseColorUiDark1.getColor(),
                onBackground = styleDictionary.baseColorTextDefault.getColor(),
                onSurface = styleDictionary.baseColorTextDefault.getColor(),
            ),
        ) {
            content()
        }
    }
}
