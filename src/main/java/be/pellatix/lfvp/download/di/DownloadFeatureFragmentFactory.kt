/*
 * Builds the download feature's fragments through an androidx FragmentFactory, so they can take
 * constructor arguments. Each instantiate call packs the stored dependencies into a fresh
 * DownloadContext and hands it, with the module factory, to the requested one of three download
 * fragments. Any other class name goes to the base factory, so one factory can serve a
 * FragmentManager that also hosts unrelated fragments.
 */
package be.pellatix.lfvp.download.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.download.api.DownloadContext
import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.lfvp.download.domain.FetchPlayableInteractor
import be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragment
import be.pellatix.lfvp.features.downloads.DefaultDownloadsRedirectionErrorHandler
import be.pellatix.lfvp.features.downloads.DownloadOfflineManager
import be.pellatix.lfvp.maestro.MaestroImpl
import be.pellatix.vtmgo.components.navigation.VtmGoDownloadNavigator
import be.pellatix.vtmgo.components.navigation.VtmGoSettingsNavigator
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider

import com.squareup.moshi.JsonAdapter

import retrofit2.Retrofit

/**
 * The constructor only stores its parameters, and nothing is built until instantiate runs.
 * downloadNavigator and programNavigator share a type, so only their position at construction
 * tells them apart.
 */
internal class DownloadFeatureFragmentFactory(
    private val downloadFeatureModuleFactory: DownloadFeatureModuleFactory,
    private val authenticationManager: DefaultAuthenticationRepository,
    private val downloadNavigator: VtmGoDownloadNavigator,
    private val programNavigator: VtmGoDownloadNavigator,
    private val settingsNavigator: VtmGoSettingsNavigator,
    private val platformProvider: PlatformConfig,
    private val redirectionErrorHandler: DefaultDownloadsRedirectionErrorHandler,
    private val downloadResourceProvider: VtmGoDownloadResourceProvider,
    private val pushCallbacks: DefaultPushCallbacks,
    private val downloadOfflineManager: DownloadOfflineManager,
    private val retrofit: Retrofit,
    private val fetchPlayerToken: FetchPlayableInteractor,
    private val currentTimeProvider: DefaultCurrentTimeProvider,
    private val errorActionDeserializer: JsonAdapter<DownloadErrorAction>,
    private val maestro: MaestroImpl
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // A new DownloadContext is built on every call, so separate fragments never share a
        // context instance, though they share the objects it wraps. Arguments are positional, and
        // retrofit comes before downloadOfflineManager here, the reverse of the constructor's
        // order, so the order must follow DownloadContext's own parameter list.
        val context = DownloadContext(
            authenticationManager,
            downloadNavigator,
            programNavigator,
            settingsNavigator,
            platformProvider,
            redirectionErrorHandler,
            downloadResourceProvider,
            pushCallbacks,
            retrofit,
            downloadOfflineManager,
            fetchPlayerToken,
            currentTimeProvider,
            errorActionDeserializer,
            maestro
        )
        // Matching is on the exact Java class name, so a subclass or renamed fragment falls
        // through to the else branch.
        return when (className) {
            DownloadsFragment::class.java.name -> {
                DownloadsFragment(context, downloadFeatureModuleFactory)
            }

            DownloadsProgramFragment::class.java.name -> {
                DownloadsProgramFragment(context, downloadFeatureModuleFactory)
            }

            DownloadRedirectionFragment::class.java.name -> {
                DownloadRedirectionFragment(context, downloadFeatureModuleFactory)
            }

            else -> {
                // The base FragmentFactory loads the class and calls its public no-argument
                // constructor, so any fragment reaching here needs one.
                super.instantiate(classLoader, className)
            }
        }
    }
}
