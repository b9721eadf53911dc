/*
 * Publishes the screen size in dp, taken from the current configuration, through a composition
 * local. Code outside LfvpWindowInformationProvider sees the default size of 0 by 0.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

/**
 * The window size in dp; LfvpWindowInformationProvider sets it from the configuration.
 */
val LocalWindowInformation = compositionLocalOf { WindowInformation(0f, 0f) }

@Composable
fun LfvpWindowInformationProvider(content: @Composable () -> Unit) {
    val configuration = LocalConfiguration.current
    val width = configuration.screenWidthDp.toFloat()
    val height = configuration.screenHeightDp.toFloat()
    // Keying remember on both sizes rebuilds the object only when the size changes, so readers of
    // the local are not invalidated on every recomposition.
    val windowInformation = remember(width, height) { WindowInformation(width, height) }
    CompositionLocalProvider(LocalWindowInformation provides windowInformation, content = content)
}
