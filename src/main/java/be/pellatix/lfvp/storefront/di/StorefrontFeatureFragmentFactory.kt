/*
 * Gives the fragment manager the storefront fragments with their dependencies. The factory keeps
 * the app-wide dependencies; each instantiate call builds a StorefrontApi from them, wraps
 * everything in a StorefrontContext and passes that context to the fragment whose class name
 * matches. Any other class name goes to the default FragmentFactory. The fragment manager calls
 * instantiate both for new fragments and when it recreates fragments from saved state, so restored
 * storefront fragments also get their context here.
 */
package be.pellatix.lfvp.storefront.di

import android.content.SharedPreferences

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.features.storefront.FilterDisabledStorefrontContainerConfigurationProvider
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.storefront.MyListStorefrontFragment
import be.pellatix.lfvp.storefront.StorefrontContainerFragment
import be.pellatix.lfvp.storefront.StorefrontFragment
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.api.StorefrontNavigator
import be.pellatix.lfvp.storefront.network.BrandingStyleResponse
import be.pellatix.lfvp.storefront.network.MarketingTeaserResponse
import be.pellatix.lfvp.storefront.network.OverlayResponse
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.lfvp.storefront.network.StorefrontApi
import be.pellatix.lfvp.storefront.presentation.domain.ComingSoonVisualisationStrategy
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider

import com.squareup.moshi.Moshi

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the storefront fragments (the storefront branch of the merged LiveFeatureFragmentFactory).
 * The Retrofit client is not built here but on each instantiate call, from the stored URL, client
 * and Moshi.
 */
class StorefrontFeatureFragmentFactory(
    private val baseUrl: String,
    private val httpClient: OkHttpClient,
    private val moshi: Moshi,
    private val configProvider: VtmGoConfigProvider,
    private val navigator: StorefrontNavigator,
    private val storefrontCallbacks: DefaultStorefrontCallbacks,
    private val resourceProvider: DefaultVtmGoStorefrontResourceProvider,
    private val debugSettings: SharedPreferences,
    private val authenticationProvider: DefaultAuthenticationRepository,
    private val appModeManager: DefaultAppModeManager,
    private val containerConfigurationProvider: FilterDisabledStorefrontContainerConfigurationProvider,
    private val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
    private val comingSoonVisualisationStrategy: ComingSoonVisualisationStrategy,
) : FragmentFactory() {

    /**
     * The API and context are built before className is matched, so this work is done for every
     * class name asked for, including ones this factory hands on.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Storefront responses need their polymorphic adapters registered on the shared Moshi
        val moshi = moshi.newBuilder()
            .add(BrandingStyleResponse.polymorphicAdapter)
            .add(RowResponse.polymorphicAdapter)
            .add(OverlayResponse.polymorphicAdapter)
            .add(MarketingTeaserResponse.Target.polymorphicAdapter)
            .build()
        // Every call builds a new Moshi, Retrofit and StorefrontApi, so no client state is
        // kept between fragments.
        val storefrontApi = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(StorefrontApi::class.java)
        // Arguments are positional, so they must follow the StorefrontContext parameter
        // order.
        val context = StorefrontContext(
            storefrontApi,
            configProvider,
            navigator,
            storefrontCallbacks,
            resourceProvider,
            debugSettings,
            authenticationProvider,
            appModeManager,
            containerConfigurationProvider,
            videoPlayerViewProvider,
            comingSoonVisualisationStrategy
        )
        // Matching uses the exact Class.name string, so a subclass of these fragments falls to the
        // default branch, which needs a public no-argument constructor.
        return when (className) {
            // Each fragment gets the context made by this call.
            StorefrontFragment::class.java.name -> StorefrontFragment(context)

            StorefrontContainerFragment::class.java.name -> StorefrontContainerFragment(context)

            // The second constructor argument is always null when the fragment manager creates
            // this fragment through the factory.
            MyListStorefrontFragment::class.java.name -> MyListStorefrontFragment(context, null)

            // The swimlane detail fragment gets the same context as the storefront pages.
            SwimlaneDetailFragment::class.java.name -> SwimlaneDetailFragment(context)

            else -> super.instantiate(classLoader, className)
        }
    }
}
