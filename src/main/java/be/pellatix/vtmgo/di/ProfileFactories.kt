/*
 * Builds the profile feature's fragment factory from the dependency graph and supplies the
 * navigator those screens use. profileFragmentFactory creates one app-mode manager from the shared
 * preferences and passes that same instance to the overview factory's type mapper, the TV item
 * provider and the feature factory. The app's version name and the player library's version are
 * wrapped as providers that the overview item providers read. VtmGoProfileNavigator turns the
 * feature's navigation requests into calls on the app navigator, casting each NavController to
 * NavHostController. It also restarts the activity to home, either directly or after logging out.
 */
package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import be.pellatix.lfvp.common.BuildType
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.lfvp.features.offline.ProfileTypeMapper
import be.pellatix.lfvp.features.profile.E2EAwareMathCodeChallengeValidator
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.features.profile.ProfileOverviewFactory
import be.pellatix.lfvp.login.domain.LogoutInteractor
import be.pellatix.lfvp.profile.api.LfvpVersionProvider
import be.pellatix.lfvp.profile.api.PopcornVersionProvider
import be.pellatix.lfvp.profile.api.ProfileCallbacks
import be.pellatix.lfvp.profile.api.ProfileNavigator
import be.pellatix.lfvp.profile.di.ProfileFeatureFragmentFactory
import be.pellatix.lfvp.profile.domain.CompatibilityModeRepository
import be.pellatix.lfvp.profile.domain.ProfileCompatibilityMode
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewData
import be.pellatix.vtmgo.R
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.login.defaultRestartToHome
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator
import be.pellatix.vtmgo.encodeUrlSafe
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider
import be.pellatix.vtmgo.features.profile.vtmGoMobileAuthenticatedProfileOverviewItemProvider
import be.pellatix.vtmgo.features.profile.vtmGoTvAuthenticatedProfileOverviewItemProvider
import be.pellatix.vtmgo.features.profile.vtmGoUnauthenticatedProfileOverviewItemProvider
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.player.featureflags.CompatibilityMode
import timber.log.Timber

/**
 * The profile screens' fragment factory (switcher, form, profile page), built from the graph.
 */
internal fun VtmGoDependencyGraph.profileFragmentFactory(): FragmentFactory {
    // A single instance, handed to the type mapper, the TV overview provider and the feature
    // factory below, so they all work through one manager over the same preferences.
    val appModeManager = DefaultAppModeManager(sharedPrefs)
    val overviewFactory = ProfileOverviewFactory(ProfileTypeMapper(appModeManager))
    val lfvpVersionProvider = LfvpVersionProvider {
        // Flags 0 ask for no extra package data; versionName can be null in PackageInfo, and
        // orEmpty turns that into an empty string instead of passing null on.
        app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
    }
    // The lambda runs each time the provider is asked, so the version is read then, not when the
    // factory is built.
    val popcornVersionProvider = PopcornVersionProvider { Popcorn.version }
    // Only the TV provider receives the app mode. Tablets and phones both get the mobile provider.
    val overviewItemProvider = if (app.resources.getBoolean(R.bool.is_tv)) {
        vtmGoTvAuthenticatedProfileOverviewItemProvider(
            overviewFactory, authManager, appModeManager, lfvpVersionProvider, popcornVersionProvider)
    } else {
        vtmGoMobileAuthenticatedProfileOverviewItemProvider(
            overviewFactory, authManager, lfvpVersionProvider, popcornVersionProvider)
    }
    // Compatibility modes are listed in the player's CompatibilityMode enum order, each by its
    // name and description. The debug flag is true only for DEBUG builds. The trailing lambda
    // receives profile events that have no screen in the app and only logs a warning with the
    // event.
    return ProfileFeatureFragmentFactory(
        lfvpApi,
        platformConfig,
        VtmGoProfileResourceProvider(app.resources),
        ProfileAuthenticationManager(authManager),
        overviewItemProvider,
        vtmGoUnauthenticatedProfileOverviewItemProvider(lfvpVersionProvider, popcornVersionProvider),
        CompatibilityModeRepository(
            CompatibilityMode.entries.map { ProfileCompatibilityMode(it.name, it.description) },
            sharedPrefs,
        ),
        appModeManager,
        sharedPrefs,
        DefaultCurrentTimeProvider(),
        ProfileCallbacks(analyticsEventTracker, tvMenuInvalidationState),
        VtmGoProfileNavigator(moshi, vtmGoNavigator(), privacyGateSdk, logoutInteractor()),
        E2EAwareMathCodeChallengeValidator(),
        buildType == BuildType.DEBUG,
    ) { event -> Timber.w("No screen in the app for %s", event) }
}

/**
 * Where the profile screens go in the app's graph: the form's route takes its arguments as JSON;
 * home is the activity started anew; the other screens are the app navigator's.
 */
internal class VtmGoProfileNavigator(
    private val moshi: Moshi,
    private val appNavigator: VtmGoNavigator,
    private val privacyGateSdk: ConsentReadyAwarePrivacyGateSdk,
    private val logoutInteractor: LogoutInteractor,
) : ProfileNavigator {
    /**
     * The form's arguments travel inside the route string: Moshi's adapter for the class
     * serializes them to JSON, which is passed through encodeUrlSafe and appended after
     * "profile_form/".
     */
    override fun navigateToProfileForm(navController: NavController, arguments: ProfileFormFragmentArguments) {
        val json = moshi.adapter(ProfileFormFragmentArguments::class.java).toJson(arguments)
        navController.navigate("profile_form/" + json.encodeUrlSafe())
    }

    /**
     * contextUrl may be null; it is handed on unchanged.
     */
    override fun restartToHome(activity: FragmentActivity, contextUrl: String?) {
        defaultRestartToHome(activity, contextUrl)
    }

    /**
     * Each of these casts throws ClassCastException if the controller given is not a
     * NavHostController, because the app navigator takes only the host type.
     */
    override fun navigateToSettings(navController: NavController) =
        appNavigator.navigateToSettings(navController as NavHostController)

    override fun navigateToDeveloperSettings(navController: NavController) =
        appNavigator.navigateToDeveloperSettings(navController as NavHostController)

    /**
     * Passes "profile" as the third argument of the app navigator's login call.
     */
    override fun navigateToLogin(activity: FragmentActivity, navController: NavController) =
        appNavigator.navigateToLogin(activity, navController as NavHostController, "profile")

    override fun navigateToManageProfiles(navController: NavController) =
        appNavigator.navigateToProfileEditor(navController as NavHostController)

    override fun navigateToSubscription(navController: NavController, subscriptions: Subscriptions) {
        // Current and other products map to the same view data shape. Empty lists give an
        // empty section, not an error.
        val currentProducts = subscriptions.currentProducts.map {
            SubscriptionViewData(it.name, it.byline, it.uniqueSellingPoints, it.logoUrl)
        }
        val otherProducts = subscriptions.other.map {
            SubscriptionViewData(it.name, it.byline, it.uniqueSellingPoints, it.logoUrl)
        }
        // Current products go first and other products second, the order the screen's view data
        // takes them in.
        val data = SubscriptionScreenViewData(currentProducts, otherProducts)
        appNavigator.navigateToSubscription(navController as NavHostController, data)
    }

    override fun navigateToPrivacyWall(activity: FragmentActivity) {
        // resurface is started as a coroutine in the activity's lifecycle scope, so this returns
        // at once and the work is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch { privacyGateSdk.resurface(activity) }
    }

    override fun logOff(activity: FragmentActivity) {
        // Logout actions are performed first, and only then is the activity restarted to home with
        // no context URL.
        logoutInteractor.performLogoutActions(activity)
        defaultRestartToHome(activity, null)
    }
}
