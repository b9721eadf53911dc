/*
 * Resolves the settings screen's strings from Android resources and shares them with the
 * composables below through a static CompositionLocal. Code inside SettingsResourceProvider's
 * content reads them through the SettingsResourceProvider property.
 */
package be.pellatix.lfvp.settings.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

import be.pellatix.vtmgo.features.settings.VtmGoSettingsResourceProvider

/**
 * There is no default value, so reading this outside SettingsResourceProvider throws with this
 * message.
 */
internal val LocalSettingsComposableResourceProvider = staticCompositionLocalOf<SettingsComposableResourceProvider>() { error("No composable resource provider provided") }

@Composable
fun SettingsResourceProvider(
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current

    // Built again on each recomposition of this function, with no remember.
    val settingsComposableResourceProvider = SettingsComposableResourceProvider(
        context.getString(VtmGoSettingsResourceProvider.toolbarTitle),
        SettingsComposableResourceProvider.Notification(
            context.getString(VtmGoSettingsResourceProvider.notification.title),
            context.getString(VtmGoSettingsResourceProvider.notification.label),
        ),
        SettingsComposableResourceProvider.Downloads(
            context.getString(VtmGoSettingsResourceProvider.downloads.title),
            context.getString(VtmGoSettingsResourceProvider.downloads.label),
            context.getString(VtmGoSettingsResourceProvider.downloads.description),
        ),
    )

    CompositionLocalProvider(
        LocalSettingsComposableResourceProvider provides settingsComposableResourceProvider,
    ) {
        content()
    }
}

/**
 * Reads the nearest provided value, so it only works inside SettingsResourceProvider's content.
 */
val SettingsResourceProvider: SettingsComposableResourceProvider
    @Composable get() = LocalSettingsComposableResourceProvider.current
