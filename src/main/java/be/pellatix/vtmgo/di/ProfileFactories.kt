package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import be.pellatix.lfvp.common.BuildType
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.features.profile.E2EAwareMathCodeChallengeValidator
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.profile.api.ProfileNavigator
import be.pellatix.lfvp.profile.di.ProfileFeatureFragmentFactory
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.login.defaultRestartToHome
import be.pellatix.vtmgo.encodeUrlSafe
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider
import com.squareup.moshi.Moshi
import timber.log.Timber

/**
 * The profile screens' fragment factory (switcher, form, profile page), built from the graph.
 */
internal fun VtmGoDependencyGraph.profileFragmentFactory(): FragmentFactory =
    ProfileFeatureFragmentFactory(
        lfvpApi,
        platformConfig,
        VtmGoProfileResourceProvider(app.resources),
        ProfileAuthenticationManager(authManager),
        DefaultAppModeManager(sharedPrefs),
        sharedPrefs,
        DefaultCurrentTimeProvider(),
        analyticsEventTracker,
        VtmGoProfileNavigator(moshi),
        E2EAwareMathCodeChallengeValidator(),
        buildType == BuildType.DEBUG,
    ) { event -> Timber.w("No screen in the app for %s", event) }

/**
 * Where the profile screens go in the app's graph: the form's route takes its arguments as JSON;
 * home is the activity started anew.
 */
internal class VtmGoProfileNavigator(private val moshi: Moshi) : ProfileNavigator {
    override fun navigateToProfileForm(navController: NavController, arguments: ProfileFormFragmentArguments) {
        val json = moshi.adapter(ProfileFormFragmentArguments::class.java).toJson(arguments)
        navController.navigate("profile_form/" + json.encodeUrlSafe())
    }

    override fun restartToHome(activity: FragmentActivity, contextUrl: String?) {
        defaultRestartToHome(activity, contextUrl)
    }
}
