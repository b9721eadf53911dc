package be.pellatix.lfvp.settings.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

import be.pellatix.lfvp.analytics.gen.TrendingTrackingMetadata
import be.pellatix.vtmgo.features.settings.VtmGoSettingsResourceProvider

import com.google.android.gms.internal.ads.zzacu

/**
 * Has no default; reading it outside SettingsResourceProvider throws this error.
 */
internal val LocalSettingsComposableResourceProvider = staticCompositionLocalOf<SettingsComposableResourceProvider>() { error("No composable resource provider provided") }

@Composable
fun SettingsResourceProvider(
    content: @Composable () -> Unit,
) {
    val resourceProvider = VtmGoSettingsResourceProvider
    val context = LocalContext.current

    // Rebuilt on each recomposition, with every string read from the current Context.
    val settingsComposableResourceProvider = SettingsComposableResourceProvider(
        toolbarTitle = context.getString(resourceProvider.toolbarTitle),
        notification = zzacu(
            9,
            context.getString(resourceProvider.notification.minVolume),
            context.getString(resourceProvider.notification.maxVolume),
        ),
        downloads = TrendingTrackingMetadata(
            context.getString(resourceProvider.downloads.sampleRate),
            context.getString(resourceProvider.downloads.frameSize),
            context.getString(resourceProvider.downloads.sampleCount),
        ),
    )

    // A static local, so a new value recomposes all of content, not only its readers.
    CompositionLocalProvider(
        LocalSettingsComposableResourceProvider provides settingsComposableResourceProvider,
    ) {
        content()
    }
}

/**
 * Valid only inside SettingsResourceProvider's content.
 */
val SettingsResourceProvider: SettingsComposableResourceProvider
    @Composable get() = LocalSettingsComposableResourceProvider.current
