/*
 * Runs the launch flow. It resets the session, applies the theme and either sends the user to the
 * offline screen or starts observing two view models. An app update check is registered, and its
 * listener calls splashViewModel.load() when the check completes or fails. A loaded result then
 * chooses between loading profiles, routing the intent directly or opening the launch target. Load
 * failures for splash data and profiles go to errorReporter, which retries through load(). A deep
 * link from the launch intent is stored on first creation only.
 */
package be.pellatix.lfvp.appcommon.presentation.splashscreen

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import be.pellatix.lfvp.appcommon.presentation.offline.OfflineActivity
import be.pellatix.lfvp.profile.presentation.profileswitch.ProfileSwitcherActivity
import deeplink.DeepLinkStore
import errors.ErrorReporter
import feature.FeatureChecker
import flags.FeatureFlags
import intents.IntentParser
import be.pellatix.lfvp.appcommon.presentation.splashscreen.LaunchTargetProvider
import loading.LoadError
import loading.LoadState
import logging.Logger
import offline.OfflineChecker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pending.PendingStore
import profile.ProfileSelector
import profiles.ProfilesState
import be.pellatix.lfvp.app.common.R
import routing.IntentRouter
import session.SessionResetter
import splash.SplashViewModel
import start.StartViewModel
import startup.AppInitializer
import tracking.ThemeApplier
import update.AppUpdateManager
import user.UserState

class SplashScreenActivity : AppCompatActivity() {

    companion object {
        const val initialState = 0
    }

    private val splashViewModel by viewModel<SplashViewModel>()

    private val startViewModel by viewModel<StartViewModel>()

    private val sessionReset by inject<SessionResetter>()
    private val featureChecker by inject<FeatureChecker>()
    private val profileSelector by inject<ProfileSelector>()
    private val pendingStore by inject<PendingStore>()
    private val offlineChecker by inject<OfflineChecker>()
    private val progressBar by lazy { findViewById<View>(R.id.splashscreen_progressBar) }
    /**
     * Koin's inject is lazy, so this tracker is resolved on first access in onCreate, after
     * retryAction below has been initialised; the tracker is built with this activity and that
     * retry lambda.
     */
    private val analyticsTracker by inject<AnalyticsTracker> { parametersOf(this, retryAction) }
    private val appUpdateManager by inject<AppUpdateManager>()
    private val appInitializer by inject<AppInitializer>()
    private val errorReporter by inject<ErrorReporter>()
    private val launchTargetProvider by inject<LaunchTargetProvider>()
    private val themeApplier by inject<ThemeApplier>()
    private val featureFlags by inject<FeatureFlags>()
    private val intentRouter by inject<IntentRouter> { parametersOf(this) }
    private val userState by inject<UserState>()
    private val deepLinkStore by inject<DeepLinkStore>()
    private val intentParser by inject<IntentParser>()

    private val retryAction: () -> Unit = { splashViewModel.load() }

    // Reloads the splash data once the update check has finished or failed
    private val updateListener = object : AppUpdateManager.Listener {
        override fun onFailure(t: Throwable) {
            Logger.error(t)
            splashViewModel.load()
        }

        override fun onCompleted() {
            splashViewModel.load()
        }


        override fun onStarted() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("Starting Splash Screen Activity...")
        // The session reset runs even when the offline branch below finishes the activity straight
        // away.
        sessionReset.reset()
        super.onCreate(savedInstanceState)
        themeApplier.applyTo(this)
        setContentView(R.layout.splashscreen_activity)

        // Returning here skips the observers, the deep link storage and the update listener, so no
        // splash data is loaded while offline.
        if (offlineChecker.isOffline()) {
            startActivity(Intent(this, OfflineActivity::class.java))
            finish()
            return
        }

        // Passes load as the retry action, so retrying from the error UI reruns the whole splash
        // load and its routing.
        errorReporter.attach(this, splashViewModel::load)
        pendingStore.tracker = analyticsTracker

        // The progress bar is hidden on any splash state; from then on, it is shown again only
        // while profiles are loading.
        splashViewModel.state.observe(this) { state ->
            progressBar.visibility = View.GONE

            when (state) {
                is LoadState.Loaded -> {
                    // The branches are checked in order. For example, with featureChecker enabled,
                    // profiles are loaded even if routeDirectly is also true.
                    when {
                        featureChecker.isEnabled() -> {
                            startViewModel.loadProfiles()
                        }
                        userState.routeDirectly -> {
                            launchNextScreen(this)
                        }
                        // Routes through intentRouter only when the launch intent has no data; an
                        // intent with data falls through to navigateToHome, which forwards it.
                        featureFlags.isEnabled() && intent.data == null -> {
                            launchNextScreen(this)
                        }
                        else -> navigateToHome()
                    }
                }
                is LoadState.Failed -> {
                    // Only the cause of the wrapped error is logged and shown.
                    val cause = state.error.cause
                    Logger.error(cause)
                    errorReporter.show(LoadError(cause, null))
                }
            }
        }

        splashViewModel.hideErrorEvent.observe(this) {
            errorReporter.hide()
        }

        startViewModel.profilesState.observe(this) { state ->
            progressBar.visibility = if (state is ProfilesState.Loading) View.VISIBLE else View.GONE

            when (state) {
                is ProfilesState.Loaded -> {
                    (profileSelector.profiles() as MutableLiveData<Any?>).value = state.data

                    if (profileSelector.shouldSelectProfile()) {
                        appInitializer.init()
                        // Copies the launch action and data so the profile switcher receives the
                        // same deep link.
                        val intent = Intent(this, ProfileSwitcherActivity::class.java)
                        intent.action = getIntent().action
                        intent.data = getIntent().data
                        startActivity(intent)
                        finish()
                    } else navigateToHome()
                }
                is ProfilesState.Failed -> {
                    val cause = state.cause
                    Logger.error(cause)
                    errorReporter.show(LoadError(cause, null))
                }
            }
        }

        // A null bundle means a fresh start, so a recreated activity does not store the same deep
        // link a second time.
        if (savedInstanceState == null) {
            with(intentParser) {
                if (canParse(intent)) {
                    deepLinkStore.store(parse(intent))
                }
            }
        }

        // Registered on every create and unregistered in onDestroy; the listener reloads on both
        // completion and failure, so a failed update check still continues the splash flow.
        appUpdateManager.register(this, updateListener)
    }

    override fun onDestroy() {
        // Clears the tracker that was built with this activity, so pendingStore no longer holds it
        // after destruction.
        pendingStore.tracker = null
        appUpdateManager.unregister(this)
        super.onDestroy()
    }

    /**
     * Initialises the app, opens whatever activity launchTargetProvider names with the original
     * action and data, then closes the splash.
     */
    private fun navigateToHome() {
        appInitializer.init()
        Intent(this, launchTargetProvider.targetActivity()).also {
            it.action = intent.action
            it.data = intent.data
            startActivity(it)
        }
        finish()
    }

    /**
     * The caller is always this activity here; routing uses the activity's own intent, and the
     * router was injected with this activity as its parameter.
     */
    private fun launchNextScreen(caller: SplashScreenActivity) = with(caller) {
        appInitializer.init()
        with(intentRouter) {
            route(intent.action, intent.data)
        }
        finish()
    }

}
