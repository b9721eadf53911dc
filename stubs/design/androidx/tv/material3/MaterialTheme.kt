// Stand-in for androidx.tv.material3 (tv-material, not served by a registry): the theme and colour scheme the
// design system calls, handed on to the served androidx.compose.material3.
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

typealias ColorScheme = androidx.compose.material3.ColorScheme

fun lightColorScheme(surfaceVariant: Color): ColorScheme =
    androidx.compose.material3.lightColorScheme(surfaceVariant = surfaceVariant)

@Composable
fun MaterialTheme(colorScheme: ColorScheme, content: @Composable () -> Unit) {
    androidx.compose.material3.MaterialTheme(colorScheme = colorScheme, content = content)
}
