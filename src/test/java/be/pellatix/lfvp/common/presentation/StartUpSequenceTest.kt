/*
 * Runs the mobile and TV start-up interactors, built from the app's real collaborators, against a
 * local backend started by BackendStandIn, and checks the full list of actions each one emits.
 * setUp points the server environment in the shared prefs at that backend before any interactor
 * reads them, and tearDown stops it. Every check builds a fresh interactor through mobile() or
 * tv(), so it reads the current prefs, hasDownloads flag and backend state. signIn and
 * selectProfile change the state the branches depend on, and runBlocking collects the flow into a
 * list, so a test also sees where the sequence stops.
 */
package be.pellatix.lfvp.common.presentation

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.common.domain.AppVersion
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor.Action
import be.pellatix.lfvp.common.presentation.viewmodel.ShouldEnrollUserForPushesInteractor
import be.pellatix.lfvp.config.LfvpConfigDataSource
import be.pellatix.lfvp.config.vtmGoConfigDataSource
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.limit.account.sharing.LimitAccountSharingAwaiter
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.limit.account.sharing.domain.InvalidAccountResult
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountInteractor
import be.pellatix.lfvp.live.domain.toLiveConfig
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage
import be.pellatix.lfvp.navigation.vtmgo.VtmGoExternalDeeplinkParser
import be.pellatix.lfvp.profile.domain.DefaultShouldSelectProfileInteractor
import be.pellatix.lfvp.profile.domain.mobileShouldSelectProfileCallback
import be.pellatix.lfvp.profile.domain.tvShouldSelectProfileCallback
import be.pellatix.stubs.backend.BackendStandIn
import be.pellatix.vtmgo.SERVER_ENV_HOST_KEY
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider
import be.pellatix.vtmgo.urlForConfig
import arrow.core.Either
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start-up sequence's order and branches, through the app's own interactors; the config (force update)
 * comes from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartUpSequenceTest {
    /**
     * Started while the class is constructed. JUnit builds a new instance for each test, so each
     * test gets its own server, which tearDown stops.
     */
    private val standIn = BackendStandIn().start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One prefs file is shared by the auth repository, ServerEnvRepo, DefaultAppModeManager and
     * selectProfile, so a write through any of them is seen by the interactors built later.
     */
    private val prefs = app.getSharedPreferences("startup", Context.MODE_PRIVATE)
    private val authRepository = DefaultAuthenticationRepository(prefs)
    /**
     * Read through the lambda handed to shouldNavigateToOfflineMode when the check runs, so
     * changing it between two mobile() calls changes the outcome.
     */
    private var hasDownloads = false
    /**
     * This is Robolectric's ConnectivityManager, so the offline test can clear its active network
     * through shadowOf.
     */
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)

    @Before
    fun setUp() {
        // commit writes synchronously, so the host and port are stored before urlForConfig or
        // ServerEnvRepo read them.
        prefs.edit().putString("server_env", "LocalHost").putString(SERVER_ENV_HOST_KEY, standIn.hostAndPort).commit()
    }

    @After
    fun tearDown() = standIn.stop()

    /**
     * Builds a new config chain on each call. The data source fetches from the URL derived from
     * the prefs, the provider extracts the live config and minimumRequiredVersion, and the
     * interactor compares that minimum with a version parsed by AppVersion.fromVersionName.
     */
    private fun forceUpdate() = shouldForceUpdateInteractor(
        VtmGoConfigProvider(
            vtmGoConfigDataSource(LfvpConfigDataSource(OkHttpClient(), urlForConfig(ServerEnvRepo(prefs)))),
            { it.toLiveConfig() },
            { it.minimumRequiredVersion },
            app,
            PlatformConfig(),
        ),
        AppVersion::fromVersionName,
    )

    /**
     * The tv flag only chooses which select-profile callback is used. Profile state comes from the
     * auth repository and app mode from the shared prefs.
     */
    private fun shouldSelectProfile(tv: Boolean) = DefaultShouldSelectProfileInteractor(
        ProfileAuthenticationManager(authRepository),
        DefaultAppModeManager(prefs),
        DefaultCurrentTimeProvider(),
        if (tv) tvShouldSelectProfileCallback() else mobileShouldSelectProfileCallback(),
    )

    /**
     * The push-enrollment answer is fixed at false, so these tests do not depend on it.
     */
    private fun mobile() = MobileStartUpSequenceInteractor(
        shouldNavigateToOfflineMode(authRepository, isTv = false, lazy { connectivity }, { hasDownloads }),
        forceUpdate(),
        authRepository::isUserAuthenticated,
        shouldSelectProfile(tv = false),
        intentToDeeplinkActionMapper(VtmGoExternalDeeplinkParser()),
        ShouldEnrollUserForPushesInteractor { false },
    )

    private fun signIn() {
        // The lifetime is multiplied by 1000 and added to the current millis, so it is in seconds.
        // For example, 3600 gives an expiry one hour from now.
        val (token, lifetime) = standIn.state.issueLfvpToken(standIn.state.testAccount.id)
        authRepository.dataStore.storeAuthData(
            AuthData(token, System.currentTimeMillis() + lifetime * 1000, UserInfo("tester@example.invalid", "Tess", 0L, UserInfo.Gender.FEMALE)),
        )
    }

    /**
     * Writes the time of the last profile choice. The tests pass either now or two hours ago.
     */
    private fun selectProfile(at: Long) = prefs.edit().putLong("pref_profile_timestamp", at).commit()

    /**
     * Defaults mean no launch intent and not a cold launch.
     */
    private fun StartUpSequenceInteractor.actions(intent: Intent? = null, coldLaunch: Boolean = false) =
        runBlocking { getStartupActions(intent, coldLaunch).toList() }

    @Test
    fun offlineModeStopsTheSequenceBeforeEverythingElse() {
        signIn()
        hasDownloads = true
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // A minimum of 99.0 is far above the app's version, so the force-update branch would fire
        // if reached.
        standIn.state.minimumRequiredVersion = 99 to 0
        assertEquals(listOf(Action.Offline), mobile().actions())

        // Without downloads the offline branch is not taken, even with no network, and the
        // sequence falls through to the forced update.
        hasDownloads = false
        assertEquals(listOf(Action.Error(LfvpError.ForcedUpdate(null))), mobile().actions())
    }

    @Test
    fun anOutdatedAppIsSentToTheForcedUpdateAndGoesNoFurther() {
        signIn()
        // 20/250503 forces the update while 20/250502 lets the sequence continue. The app's
        // version is therefore at least the second and below the first.
        standIn.state.minimumRequiredVersion = 20 to 250503
        assertEquals(listOf(Action.Error(LfvpError.ForcedUpdate(null))), mobile().actions())

        standIn.state.minimumRequiredVersion = 20 to 250502
        // Only the first action is checked here. What follows depends on the sign-in and profile
        // branches.
        assertEquals(Action.LoadGraph, mobile().actions().first())
    }

    @Test
    fun aSignedInUserWithoutARecentProfileChoosesOne() {
        signIn()
        // A signed-in user with no profile timestamp stops at SelectProfile, after LoadGraph.
        assertEquals(listOf(Action.LoadGraph, Action.SelectProfile), mobile().actions())

        // A choice made two hours earlier still leads to SelectProfile on a cold launch.
        selectProfile(System.currentTimeMillis() - 2 * 3600_000L)
        assertEquals(listOf(Action.LoadGraph, Action.SelectProfile), mobile().actions(coldLaunch = true))
    }

    @Test
    fun whenAllIsDoneTheGraphLoadsAndThePrivacyGateFollowsTheDeeplink() {
        // When signed out, no profile step is taken and the sequence goes from LoadGraph to the
        // privacy gate.
        assertEquals(listOf(Action.LoadGraph, Action.LaunchPrivacyGate), mobile().actions())

        signIn()
        selectProfile(System.currentTimeMillis())
        // VtmGoExternalDeeplinkParser maps this URL's settings path to the Settings page. The
        // resulting Deeplink action sits between LoadGraph and the privacy gate.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.invalid/settings"))
        val actions = mobile().actions(intent)
        assertEquals(3, actions.size)
        assertEquals(Action.LoadGraph, actions[0])
        assertEquals(VtmGoDeeplinkPage.Settings, (actions[1] as Action.Deeplink).deeplinkPage)
        assertEquals(Action.LaunchPrivacyGate, actions[2])
    }

    @Test
    fun onTvTheLandingPageOrTheAccountCheckComesBeforeTheMenu() {
        // validation is a var that the anonymous interactor returns on each call, so later checks
        // switch the account result without rebuilding anything.
        val awaiter = LimitAccountSharingAwaiter()
        var validation: Either<InvalidAccountResult, ValidateAccount.Valid> = Either.Right(ValidateAccount.Valid)
        val validate = object : ValidateAccountInteractor {
            override suspend fun validateAccount() = validation
        }
        fun tv() = TvStartUpSequenceInteractor(
            forceUpdate(), authRepository::isUserAuthenticated, shouldSelectProfile(tv = true), validate, awaiter,
            intentToDeeplinkActionMapper(VtmGoExternalDeeplinkParser()),
        )
        // When signed out on TV, the landing page comes before the menu and the privacy gate.
        assertEquals(
            listOf(Action.LoadGraph, Action.LaunchLandingPage, Action.InitializeTvMenu, Action.LaunchPrivacyGate),
            tv().actions(),
        )

        signIn()
        // When signed in without a profile choice, the TV sequence also ends at SelectProfile.
        assertEquals(listOf(Action.LoadGraph, Action.SelectProfile), tv().actions())

        selectProfile(System.currentTimeMillis())
        // With a recent profile and a valid account, the menu follows LoadGraph directly, with no
        // landing page.
        assertEquals(listOf(Action.LoadGraph, Action.InitializeTvMenu, Action.LaunchPrivacyGate), tv().actions())

        // A failed account validation is emitted as its error and ends the sequence before the
        // menu.
        validation = Either.Left(InvalidAccountResult.Error(LfvpError.NoNetwork))
        assertEquals(listOf(Action.LoadGraph, Action.Error(LfvpError.NoNetwork)), tv().actions())
    }
}
