/*
 * Builds the profile feature's fragments through an androidx FragmentFactory, so they receive
 * their dependencies through constructors. Every instantiate call creates the three Retrofit API
 * services. It wraps them in a fresh ProfileContext together with the stored dependencies, the
 * developer-settings flag and the event callback, then passes that context to the requested
 * profile fragment. Class names it does not recognise go to the base factory.
 */
package be.pellatix.lfvp.profile.di

import android.content.SharedPreferences

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.profile.api.AuthenticatedProfileOverviewItemProvider
import be.pellatix.lfvp.profile.api.MathCodeChallengeValidator
import be.pellatix.lfvp.profile.api.ProfileCallbacks
import be.pellatix.lfvp.profile.api.UnauthenticatedProfileOverviewItemProvider
import be.pellatix.lfvp.profile.domain.CompatibilityModeRepository
import be.pellatix.lfvp.profile.api.ProfileAuthenticationManager
import be.pellatix.lfvp.profile.api.ProfileContext
import be.pellatix.lfvp.profile.api.ProfileEvent
import be.pellatix.lfvp.profile.api.ProfileNavigator
import be.pellatix.lfvp.profile.network.ProfileCrudApi
import be.pellatix.lfvp.profile.network.ProfileOverviewApi
import be.pellatix.lfvp.profile.network.ProfilesApi
import be.pellatix.lfvp.profile.presentation.ProfileFormFragment
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider

import retrofit2.Retrofit

/**
 * isDeveloperSettingsEnabled is fixed when the factory is constructed, so every fragment built by
 * one instance sees the same value. The same eventHandler lambda instance goes into every context
 * this factory builds.
 */
internal class ProfileFeatureFragmentFactory(
    private val retrofit: Retrofit,
    private val profilePlatformProvider: PlatformConfig,
    private val profileResourceProvider: VtmGoProfileResourceProvider,
    private val profileAuthenticationManager: ProfileAuthenticationManager,
    private val authenticatedOverviewItemProvider: AuthenticatedProfileOverviewItemProvider,
    private val unauthenticatedOverviewItemProvider: UnauthenticatedProfileOverviewItemProvider,
    private val compatibilityModeRepository: CompatibilityModeRepository,
    private val profileAppModeProvider: DefaultAppModeManager,
    private val sharedPrefs: SharedPreferences,
    private val currentTimeProvider: DefaultCurrentTimeProvider,
    private val profileCallbacks: ProfileCallbacks,
    private val profileNavigator: ProfileNavigator,
    private val mathCodeChallengeValidator: MathCodeChallengeValidator,
    private val isDeveloperSettingsEnabled: Boolean,
    private val eventHandler: (ProfileEvent) -> Unit,
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Retrofit.create returns a proxy implementation of each API interface. These proxies are
        // made before the class name is checked, so they are created even when the call ends in
        // the base factory's fallback.
        val profileOverviewApi = retrofit.create(ProfileOverviewApi::class.java)
        val profileCrudApi = retrofit.create(ProfileCrudApi::class.java)
        val profilesApi = retrofit.create(ProfilesApi::class.java)
        // Arguments are positional, and sharedPrefs sits after profileNavigator here, so the order
        // must follow ProfileContext's parameter list, not this class's constructor.
        val context = ProfileContext(
            profileOverviewApi,
            profileCrudApi,
            profilesApi,
            profilePlatformProvider,
            profileResourceProvider,
            profileAuthenticationManager,
            authenticatedOverviewItemProvider,
            unauthenticatedOverviewItemProvider,
            compatibilityModeRepository,
            profileAppModeProvider,
            currentTimeProvider,
            profileCallbacks,
            profileNavigator,
            sharedPrefs,
            mathCodeChallengeValidator,
            isDeveloperSettingsEnabled,
            eventHandler,
        )
        // Only the context is passed, and these fragments take no separate module factory.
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
                // Unmatched names, including subclasses of the three fragments above, are built by
                // the base factory through a no-argument constructor.
                super.instantiate(classLoader, className)
            }
        }
    }
}
