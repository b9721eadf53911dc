package be.pellatix.lfvp.designsystem

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider

val LocalDesignSystemResProvider = staticCompositionLocalOf<DesignSystemResProvider> {
    error("No DesignSystemResProvider provided: wrap the content in LfvpLocalLfvpResProvider")
}

/**
 * The blurred bitmap shown behind overlays, null until one is made.
 */
val LocalBlurredBitmap = staticCompositionLocalOf<State<Bitmap?>> { mutableStateOf(null) }

val designSystemResProvider: DesignSystemResProvider
    @Composable
    @ReadOnlyComposable
    get() = LocalDesignSystemResProvider.current

@Composable
fun LfvpLocalLfvpResProvider(designSystemResProvider: DesignSystemResProvider, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalDesignSystemResProvider provides designSystemResProvider, content = content)
}

@Composable
fun LfvpLocalBlurredBitmapProvider(blurredBitmap: LiveData<Bitmap?>, content: @Composable () -> Unit) {
    val state = remember(blurredBitmap) { mutableStateOf(blurredBitmap.value) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(blurredBitmap, lifecycleOwner) {
        val observer = Observer<Bitmap?> { state.value = it }
        blurredBitmap.observe(lifecycleOwner, observer)
        onDispose { blurredBitmap.removeObserver(observer) }
    }
    CompositionLocalProvider(LocalBlurredBitmap provides state, content = content)
}

/**
 * Provides everything the design system draws with: the window size and form factor, the app's
 * resources, blurred bitmap and style dictionary from its DesignSystemDependencyFactory.
 */
@Composable
fun LfvpProviders(fragment: Fragment, content: @Composable () -> Unit) {
    LfvpProviders(fragment.requireActivity(), content)
}

@Composable
fun LfvpProviders(activity: Activity? = null, content: @Composable () -> Unit) {
    val factory = rememberDesignSystemDependencyFactory(activity ?: LocalContext.current)
    LfvpWindowInformationProvider {
        FormFactorProvider {
            LfvpLocalLfvpResProvider(factory.resProvider) {
                LfvpLocalBlurredBitmapProvider(factory.blurredBitmap) {
                    LfvpStyleDictionaryProvider(factory.styleDictionary, content)
                }
            }
        }
    }
}

@Composable
fun rememberDesignSystemResProvider(): DesignSystemResProvider =
    rememberDesignSystemDependencyFactory(LocalContext.current).resProvider

@Composable
fun rememberBlurredBitmap(fragment: Fragment): LiveData<Bitmap?> =
    rememberDesignSystemDependencyFactory(fragment.requireContext()).blurredBitmap

@Composable
fun rememberBlurredBitmap(activity: Activity): LiveData<Bitmap?> =
    rememberDesignSystemDependencyFactory(activity).blurredBitmap

@Composable
internal fun rememberDesignSystemDependencyFactory(context: Context): DesignSystemDependencyFactory {
    val application = context.applicationContext
    return remember(application) {
        (application as DesignSystemDependencyFactory.Provider).designSystemDependencyFactory()
    }
}
