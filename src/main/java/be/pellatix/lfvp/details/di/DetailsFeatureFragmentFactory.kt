/*
 * Builds the details screens' fragments with their dependencies injected. On each instantiate call
 * it creates a DetailsApi from the Retrofit instance and bundles it with every constructor value
 * into a DetailsContext. It passes that context to DetailsFragment or TvodUpsellFragment when the
 * requested class name matches. Any other name falls back to the default FragmentFactory. The
 * factory holds nothing but its constructor values.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package be.pellatix.lfvp.details.di

import androidx.collection.internal.Lock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.details.api.DetailsImageLoader
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import be.pellatix.lfvp.details.api.ToastDataProvider
import be.pellatix.lfvp.details.interactors.DownloadInteractor
import be.pellatix.lfvp.details.interactors.OnHandleDownloadClickedInteractor
import be.pellatix.lfvp.details.network.DetailsApi
import be.pellatix.lfvp.details.presentation.DetailsAnalytics
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.TvodCallbacks
import be.pellatix.lfvp.details.presentation.TvodUpsellFragment
import be.pellatix.lfvp.features.details.DefaultDetailsBlurredImageProvider
import be.pellatix.lfvp.features.details.DetailsErrorActionDeserializer
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider

import retrofit2.Retrofit

/**
 * The two download interactors may be null, and they are passed on unchecked, so null handling
 * lies with DetailsContext and the fragments.
 */
internal class DetailsFeatureFragmentFactory(
    private val retrofit: Retrofit,
    private val analyticsEventTracker: DetailsAnalytics,
    private val authenticationManager: DefaultAuthenticationRepository,
    private val downloadInteractor: DownloadInteractor?,
    private val errorActionDeserializer: DetailsErrorActionDeserializer,
    private val errorResourceProvider: VtmGoErrorResourceProvider,
    private val imageLoader: DetailsImageLoader,
    private val navigator: DetailsNavigator,
    private val platformProvider: PlatformConfig,
    private val playButtonStringProvider: Lock,
    private val resourceProvider: VtmGoDetailsResourceProvider,
    private val toastDataProvider: ToastDataProvider,
    private val userDataRepository: DefaultUserDataRepository,
    private val downloadButtonRenderer: DownloadButtonRenderer,
    private val onHandleDownloadClickedInteractor: OnHandleDownloadClickedInteractor?,
    private val blurredImageProvider: DefaultDetailsBlurredImageProvider,
    private val tvodCallbacks: TvodCallbacks,
) : FragmentFactory() {

    /**
     * The FragmentManager calls this both for new fragments and when it recreates them from saved
     * state, so matching on class name gives restored fragments the same dependencies.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // A fresh DetailsApi is created on every call, even when the class name falls through to
        // super.
        val detailsService: DetailsApi = retrofit.create(DetailsApi::class.java)

        // The arguments are positional, so their order must follow DetailsContext's parameter
        // order. Each fragment gets its own context instance.
        val context = DetailsContext(
            detailsService,
            analyticsEventTracker,
            authenticationManager,
            downloadInteractor,
            errorActionDeserializer,
            errorResourceProvider,
            imageLoader,
            navigator,
            platformProvider,
            playButtonStringProvider,
            resourceProvider,
            toastDataProvider,
            userDataRepository,
            downloadButtonRenderer,
            onHandleDownloadClickedInteractor,
            blurredImageProvider,
            tvodCallbacks,
        )

        // The comparison uses fully qualified names. For example,
        // "be.pellatix.lfvp.details.presentation.DetailsFragment" yields DetailsFragment(context),
        // while an unmatched name makes super build the fragment through its no-argument
        // constructor.
        return when (className) {
            DetailsFragment::class.java.name -> DetailsFragment(context)
            TvodUpsellFragment::class.java.name -> TvodUpsellFragment(context)
            else -> super.instantiate(classLoader, className)
        }
    }
}
