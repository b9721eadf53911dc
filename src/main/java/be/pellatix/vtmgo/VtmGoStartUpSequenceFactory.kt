/*
 * Assembles the interactor that runs the app's start-up sequence and picks a TV or mobile variant
 * by the device's form factor. invoke resolves the two Lazy constructor arguments and builds the
 * shared checks: force update, authentication, profile selection and deeplink mapping. It then
 * builds the checks specific to each variant and passes the matching set to the chosen
 * constructor. Every collaborator is built on each call, including those that only one variant
 * takes.
 */
package be.pellatix.vtmgo

import be.pellatix.lfvp.api.createValidateAccountInteractor
import android.net.ConnectivityManager
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.domain.AppVersion
import be.pellatix.lfvp.common.domain.createMoshiInstance
import be.pellatix.lfvp.common.presentation.IntentToDeeplinkActionMapper
import be.pellatix.lfvp.common.presentation.MobileStartUpSequenceInteractor
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor
import be.pellatix.lfvp.common.presentation.TvStartUpSequenceInteractor
import be.pellatix.lfvp.common.presentation.shouldNavigateToOfflineMode
import be.pellatix.lfvp.common.presentation.shouldForceUpdateInteractor
import be.pellatix.lfvp.features.limit.account.sharing.LimitAccountSharingAwaiter
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountInteractor
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider
import kotlin.Lazy
import be.pellatix.vtmgo.lfvpApiUrl

class VtmGoStartUpSequenceFactory(
    private val graph: VtmGoDependencyGraph,
    private val awaiter: LimitAccountSharingAwaiter,
    private val configProviderLazy: Lazy<VtmGoConfigProvider>,
    private val intentMapperLazy: Lazy<IntentToDeeplinkActionMapper>,
) : () -> StartUpSequenceInteractor {
    override fun invoke(): StartUpSequenceInteractor {
        val context = graph.app
        // TV when the is_tv flag is set, tablet from sw600dp, phone otherwise.
        val formFactor = if (context.resources.getBoolean(R.bool.is_tv)) {
            FormFactorType.TV
        } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
            FormFactorType.TABLET_SW600
        } else {
            FormFactorType.PHONE
        }
        // Only TV selects the TV interactor; TABLET_SW600 and PHONE both take the mobile path.
        val useChildCastOrStartUpInteractor = formFactor == FormFactorType.TV
        // Id 1 makes the provider return authManager.isUserAuthenticated() each time it is
        // invoked.
        val isUserAuthenticatedProvider = VtmGoStateProvider(graph, 1)

        // Reading value initializes the lazy config provider on first access, whichever variant is
        // later chosen.
        val configProvider = configProviderLazy.value
        val shouldForceUpdate = shouldForceUpdateInteractor(
            configProvider,
            AppVersion::fromVersionName,
        )
        val intentMapper = intentMapperLazy.value

        // Builds its own Moshi instance and takes its base URL from the server environment stored
        // in the graph's shared preferences. Only the TV interactor receives it.
        val validateAccountInteractor: ValidateAccountInteractor = createValidateAccountInteractor(
            lfvpApiUrl(ServerEnvRepo(graph.sharedPrefs)),
            graph.lfvpHttpClient,
            createMoshiInstance(),
            graph.platformConfig,
        )

        val context2 = graph.app
        // This repeats the formFactor rule from above. Both read the same resources, so they
        // agree.
        val formFactor2 = if (context2.resources.getBoolean(R.bool.is_tv)) {
            FormFactorType.TV
        } else if (context2.resources.configuration.smallestScreenWidthDp >= 600) {
            FormFactorType.TABLET_SW600
        } else {
            FormFactorType.PHONE
        }
        val isRunningOnTv = formFactor2 == FormFactorType.TV

        val shouldSelectProfileInteractor = graph.shouldSelectProfileInteractor

        val currentContext2 = graph.app
        val authManager = graph.authManager
        val offlineDialogInteractor = isRunningOnTv
        // The connectivity service is looked up at most once, on the first read of this lazy
        // value.
        val appSettings = lazy { currentContext2.getSystemService(ConnectivityManager::class.java) }
        val downloadRepository = graph.downloadFeatureModuleFactory.createLfvpDownloadRepository()
        // Wrapping the query as a suspend lambda means the download repository is queried only
        // when the offline check runs it, not while the interactor is being built.
        val isDownloadsEnabled = suspend { downloadRepository.hasDownloads() }
        val shouldNavigateToOfflineMode = shouldNavigateToOfflineMode(
            authManager,
            offlineDialogInteractor,
            appSettings,
            isDownloadsEnabled,
        )

        val pushHelper = graph.createPushHelper()
        val shouldEnrollUserForPushesInteractor =
            be.pellatix.lfvp.common.presentation.viewmodel.shouldEnrollUserForPushesInteractor(pushHelper)

        // TV start-up gets account validation and the sharing awaiter. Mobile start-up gets the
        // offline-mode and push enrollment checks instead.
        return if (useChildCastOrStartUpInteractor) {
            TvStartUpSequenceInteractor(
                shouldForceUpdate,
                isUserAuthenticatedProvider,
                shouldSelectProfileInteractor,
                validateAccountInteractor,
                awaiter,
                intentMapper,
            )
        } else {
            MobileStartUpSequenceInteractor(
                shouldNavigateToOfflineMode,
                shouldForceUpdate,
                isUserAuthenticatedProvider,
                shouldSelectProfileInteractor,
                intentMapper,
                shouldEnrollUserForPushesInteractor,
            )
        }
    }
}
