/*
 * Base Android application that starts Koin dependency injection, then runs the startup tasks a
 * subclass supplies, then registers the app lifecycle observers. It binds itself as ErrorHandler,
 * AppNavigator and AppInfoProvider, so other modules reach navigation and app info through those
 * injected interfaces. Subclasses provide the flavor, extra Koin modules and startup tasks. The
 * injected properties resolve lazily, so they must not be touched before onCreate has called
 * startKoin.
 */
package be.pellatix.lfvp

import account.accountModule
import analytics.analyticsModule
import android.app.Application
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import appinfo.AppInfoProvider
import applifecycle.AppLifecycleObserverRegistry
import appstate.AppLifecycleObserver
import authentication.authenticationModule
import be.pellatix.lfvp.profile.presentation.profileswitch.ProfileSwitcherActivity
import be.pellatix.lfvp.profile.presentation.profileswitch.ProfileSwitcherCallerParameters
import catalog.catalogModule
import channels.channelsModule
import consent.consentModule
import detail.detailModule
import downloads.downloadsModule
import errorhandling.ErrorHandler
import events.EventBus
import home.homeModule
import launch.LaunchActivityProvider
import livetv.liveTvModule
import logging.logDebug
import marketing.marketingModule
import messaging.messagingModule
import navigation.AppNavigator
import notifications.notificationsModule
import onboarding.onboardingModule
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import playbackstate.PlaybackLifecycleObserver
import player.playerModule
import profileevents.ProfileSwitchedEvent
import profiles.profilesModule
import remoteconfig.ConfigLifecycleObserver
import search.searchModule
import session.SessionLifecycleObserver
import settings.settingsModule
import startup.StartupTask
import subscription.subscriptionModule
import tracking.trackingModule
import upsell.upsellModule
import watchhistory.watchHistoryModule

abstract class LFVPApplication : Application(), ErrorHandler, AppNavigator, DefaultLifecycleObserver, AppInfoProvider {
    abstract val appFlavor: String

    /**
     * Resolved lazily from Koin on first access, so reading it before startKoin runs in onCreate
     * fails because Koin is not started yet.
     */
    val eventBus: EventBus by inject()
    private val activityResolver: LaunchActivityProvider by inject()
    private val appLifecycleRegistry: AppLifecycleObserverRegistry by inject()
    /**
     * Appended to the shared feature module list and loaded in the same startKoin call, after the
     * shared modules.
     */
    abstract val koinModules: ArrayList<Module>
    /**
     * Initialized in list order in onCreate after Koin has started, so each task can already
     * resolve injected dependencies.
     */
    abstract val startupTasks: List<StartupTask>
    /**
     * Fixed and final, so no flavor can report a different version.
     */
    final override val version: String = "13.5"

    final override fun getAppVersion() {
        // do nothing
    }

    final override fun openProfileSwitcher(deeplink: String?, isSwitchToDifferentApp: Boolean) {
        startActivity(createProfileSwitcherIntent(deeplink, isSwitchToDifferentApp))
    }

    final override fun createProfileSwitcherIntent(
        deeplink: String?,
        isSwitchToDifferentApp: Boolean
    ): Intent {
        val intent = Intent(this, ProfileSwitcherActivity::class.java)
        // NEW_TASK is required to start an activity from the Application context, and CLEAR_TASK
        // drops the existing back stack so the profile switcher starts on an empty task.
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
        // A null, empty or whitespace-only deeplink leaves the intent data unset.
        if (!deeplink.isNullOrBlank()) {
            // If parsing throws, the data stays unset and the intent is still returned and usable.
            try {
                intent.data = Uri.parse(deeplink)
            } catch (e: Exception) {
                // the profile switcher is opened without a deeplink
            }
        }
        // The incognito flag carries isSwitchToDifferentApp to the switcher under this extra key.
        intent.putExtra(
            "profileSwitcherCallerParameters",
            ProfileSwitcherCallerParameters(incognito = isSwitchToDifferentApp)
        )
        return intent
    }

    final override fun logProfileSwitch(id: String?) {
        logDebug("logProfileSwitch: Switched to $id")
        // A null id is still logged, but no ProfileSwitchedEvent is posted.
        if (id != null) {
            eventBus.post(ProfileSwitchedEvent(id))
        }
    }

    final override fun launchActivityForUri(uri: Uri?) {
        // The target activity class comes from the injected LaunchActivityProvider rather than a
        // fixed class, and the same task flags as the profile switcher restart the app on a fresh
        // task.
        val intent = Intent(this, activityResolver.launchActivityClass())
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
        // With a null uri the launch activity starts without data.
        if (uri != null) {
            intent.data = uri
        }
        startActivity(intent)
    }

    final override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@LFVPApplication.applicationContext)
            modules(
                arrayListOf(
                    module {
                        // All three bindings return this same Application instance, so every
                        // consumer of these interfaces shares it.
                        single<ErrorHandler> { this@LFVPApplication }
                        single<AppNavigator> { this@LFVPApplication }
                        single<AppInfoProvider> { this@LFVPApplication }
                    },
                    accountModule,
                    analyticsModule,
                    authenticationModule,
                    catalogModule,
                    channelsModule,
                    consentModule,
                    detailModule,
                    downloadsModule,
                    homeModule,
                    liveTvModule,
                    marketingModule,
                    messagingModule,
                    notificationsModule,
                    onboardingModule,
                    playerModule,
                    profilesModule,
                    searchModule,
                    settingsModule,
                    subscriptionModule,
                    trackingModule,
                    upsellModule,
                    watchHistoryModule
                ).apply { addAll(koinModules) }
            )
        }
        // Runs only after startKoin, because tasks and the observer lookups below depend on the
        // container being ready.
        startupTasks.forEach { it.initialize() }
        // Observers are fetched from Koin and added in this order, which is the order the registry
        // later notifies them.
        arrayOf<AppLifecycleObserver>(
            get<SessionLifecycleObserver>(),
            get<PlaybackLifecycleObserver>(),
            get<ConfigLifecycleObserver>()
        ).forEach {
            appLifecycleRegistry.addObserver(it)
        }
    }
}
