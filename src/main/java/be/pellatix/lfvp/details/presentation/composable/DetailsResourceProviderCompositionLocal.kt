/*
 * Hands the details resource provider down a Compose tree, where content inside
 * ProvideDetailsResourceProvider reads it from this local.
 */
package be.pellatix.lfvp.details.presentation.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider

internal val LocalDetailsResourceProviderCompositionLocal = staticCompositionLocalOf<VtmGoDetailsResourceProvider> {
    // This default runs only when no provider is in scope, so reading the local outside one throws
    // at once.
    error("No details resource provider provided")
}

@Composable
internal fun ProvideDetailsResourceProvider(
    detailsResourceProvider: VtmGoDetailsResourceProvider,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalDetailsResourceProviderCompositionLocal provides detailsResourceProvider, content = content)
}
