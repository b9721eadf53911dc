/*
 * Returns one of three values chosen by index, computing it again on every invoke. Index 0 builds
 * the storefront fragment factory and any index other than 0 or 1 builds the live fragment
 * factory, both from the dependency graph in arg1 and the config provider in arg3. Index 1 returns
 * an area ratio read from three Compose states. The arguments stay untyped until invoke casts
 * them, so a caller whose arguments do not match the index gets a ClassCastException at invoke
 * time, not at construction.
 */
package be.pellatix.vtmgo

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.viewpager2.widget.FakeDrag
import androidx.work.impl.utils.PreferenceUtils
import arrow.atomic.AtomicBoolean
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import androidx.emoji2.text.MetadataRepo
import androidx.leanback.transition.`SlideKitkat$2`
import androidx.transition.`FragmentTransitionSupport$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.SnackbarFunctionalTracking
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.domain.createBaseMoshiInstance
import be.pellatix.lfvp.features.downloads.DefaultDownloadsRedirectionErrorHandler
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.features.storefront.DisabledStorefrontProvider
import be.pellatix.lfvp.features.storefront.FilterDisabledStorefrontContainerConfigurationProvider
import be.pellatix.lfvp.features.storefront.StorefrontOverlayPresenter
import be.pellatix.lfvp.live.di.LiveFeatureFragmentFactory
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider
import be.pellatix.vtmgo.components.navigation.VtmGoLiveNavigator
import be.pellatix.vtmgo.di.storefrontFragmentFactory
import be.pellatix.vtmgo.features.live.LiveMarketingOverlayPresenter
import be.pellatix.vtmgo.features.live.VtmGoFullscreenManager
import be.pellatix.vtmgo.features.live.VtmGoLiveDeviceInfoProvider
import coil3.Extras
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.di.liveFragmentFactory
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageNavigator
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider
import be.pellatix.vtmgo.lfvpApiUrl
import net.openid.appauth.JsonUtil
import net.openid.appauth.internal.Logger
import okhttp3.dnsoverhttps.BootstrapDns
import retrofit2.`OkHttpCall$1`

class VtmGoFragmentFactoryProvider(
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val index: Int,
) : () -> Any? {

    /**
     * Always selects index 2, the live fragment factory path. It puts the graph in arg1 and the
     * config provider in arg3, where that path reads them, and the transition callback in arg2.
     */
    constructor(
        vtmGoDependencyGraph: VtmGoDependencyGraph,
        vtmGoConfigProvider: Lazy<VtmGoConfigProvider>,
        liveKitKatTransitionCallback: Lazy<*>,
    ) : this(
        arg1 = vtmGoDependencyGraph,
        arg2 = liveKitKatTransitionCallback,
        arg3 = vtmGoConfigProvider,
        index = 2,
    )

    /**
     * Generic type arguments are erased at runtime, so these casts check only the raw class (Lazy,
     * MutableState), never the element type inside it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (index) {
        0 -> (arg1 as VtmGoDependencyGraph).storefrontFragmentFactory(arg3 as Lazy<VtmGoConfigProvider>)

        1 -> {
            // Ratio of both rect areas, 0 when disabled or when the reference rect is empty
            val columnMaxWidth = arg1 as MutableState<Boolean>
            var ratio = 0f
            if (columnMaxWidth.value) {
                val columnScreenWidth = arg2 as MutableState<Rect>
                // Rect.isEmpty is true when the width or height is zero or negative, so the
                // division below runs only when the divisor is positive.
                if (!columnScreenWidth.value.isEmpty) {
                    val columnMaxSize = arg3 as MutableState<Rect>
                    val width = columnMaxSize.value.width
                    val area = columnMaxSize.value.height * width
                    val screenWidth = columnScreenWidth.value.width
                    // Area of the arg3 rect divided by the area of the arg2 rect. For example, a
                    // 100×50 rect over a 200×100 rect gives 5000 / 20000 = 0.25.
                    ratio = area / (columnScreenWidth.value.height * screenWidth)
                }
            }
            ratio
        }

        else -> (arg1 as VtmGoDependencyGraph).liveFragmentFactory(arg3 as Lazy<VtmGoConfigProvider>) // 2
    }
}
