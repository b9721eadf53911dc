package be.pellatix.lfvp.profile.di

import android.content.SharedPreferences

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.work.impl.utils.PreferenceUtils

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.features.offline.OfflineManagerLambda
import be.pellatix.lfvp.profile.api.MathCodeChallengeValidator
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.profile.api.AuthenticatedProfileOverviewItemProvider
import be.pellatix.lfvp.profile.api.ProfileContext
import be.pellatix.lfvp.profile.network.ProfileCrudApi
import be.pellatix.lfvp.profile.network.ProfileOverviewApi
import be.pellatix.lfvp.profile.network.ProfilesApi
import be.pellatix.lfvp.profile.presentation.ProfileFormFragment
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider

import coil3.util.ImmutableHardwareBitmapService

import com.google.android.gms.cast.zzu

import okhttp3.dnsoverhttps.BootstrapDns

import retrofit2.Retrofit

/**
 * Lets FragmentManager build the profile screens, which take a constructor argument and so cannot
 * be created through the default no-argument path.
 */
internal class ProfileFeatureFragmentFactory(
    private val retrofit: Retrofit,
    private val profilePlatformProvider: PlatformConfig,
    private val profileResourceProvider: VtmGoProfileResourceProvider,
    private val currentProfileViewStateMaker: OfflineManagerLambda,
    private val profileAuthenticationManager: ProfileAuthenticationManager,
    private val authenticatedProfileOverviewItemProvider: AuthenticatedProfileOverviewItemProvider,
    private val unauthenticatedProfileOverviewItemProvider: zzu,
    private val compatibilityModeRepository: PreferenceUtils,
    private val profileAppModeProvider: DefaultAppModeManager,
    private val sharedPrefs: SharedPreferences,
    private val currentTimeProvider: DefaultCurrentTimeProvider,
    private val profileCallbacks: BootstrapDns,
    private val profileNavigator: Retrofit.Builder,
    private val mathCodeChallengeValidator: MathCodeChallengeValidator,
    private val isDeveloperSettingsEnabled: ImmutableHardwareBitmapService
) : FragmentFactory() {
    /**
     * FragmentManager calls this both for new fragments and when restoring them after recreation.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // These services are created on every call, before the class name is checked.
        val profileOverviewApi = retrofit.create(ProfileOverviewApi::class.java)
        val profileCrudApi = retrofit.create(ProfileCrudApi::class.java)
        val profilesApi = retrofit.create(ProfilesApi::class.java)
        // Arguments are positional, so this order must follow ProfileContext's parameter list;
        // sharedPrefs comes after profileNavigator here, unlike in the constructor.
        val context = ProfileContext(
            profileOverviewApi,
            profileCrudApi,
            profilesApi,
            profilePlatformProvider,
            profileResourceProvider,
            currentProfileViewStateMaker,
            profileAuthenticationManager,
            authenticatedProfileOverviewItemProvider,
            unauthenticatedProfileOverviewItemProvider,
            compatibilityModeRepository,
            profileAppModeProvider,
            currentTimeProvider,
            profileCallbacks,
            profileNavigator,
            sharedPrefs,
            mathCodeChallengeValidator,
            isDeveloperSettingsEnabled
        )
        // Keys are fully qualified class names, the form FragmentManager passes in.
        return when (className) {
            ProfileFragment::class.java.name -> {
                ProfileFragment(context)
            }

            ProfileFormFragment::class.java.name -> {
                ProfileFormFragment(context)
            }

            ProfileSwitcherFragment::class.java.name -> {
                ProfileSwitcherFragment(context)
            }

            else -> {
                // Any other fragment goes to the default factory, which needs a public no-argument
                // constructor.
                super.instantiate(classLoader, className)
            }
        }
    }
}
