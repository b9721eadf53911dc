/*
 * Supplies a VtmGoVideoPlayerViewResourceProvider to composables through a static composition
 * local. Wrap content in the PlayerControlsResourceProvider function, then read the provider
 * inside it through the property of the same name.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

import be.pellatix.vtmgo.features.videoplayer.VtmGoVideoPlayerViewResourceProvider

/**
 * Because the local is static, changing the provided value recomposes the whole wrapped content
 * rather than only the readers.
 */
val LocalPlayerControlsComposableResourceProvider =
    staticCompositionLocalOf<VtmGoVideoPlayerViewResourceProvider> {
        // Reading the property outside any PlayerControlsResourceProvider wrapper throws
        // IllegalStateException.
        error("No resource provider defined")
    }

@Composable
fun PlayerControlsResourceProvider(
    provider: VtmGoVideoPlayerViewResourceProvider,
    content: @Composable () -> Unit,
) = CompositionLocalProvider(LocalPlayerControlsComposableResourceProvider provides provider, content)

val PlayerControlsResourceProvider: VtmGoVideoPlayerViewResourceProvider
    @Composable
    get() = LocalPlayerControlsComposableResourceProvider.current
