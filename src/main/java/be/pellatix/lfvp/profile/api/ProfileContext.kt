package be.pellatix.lfvp.profile.api

import android.content.SharedPreferences

import androidx.work.impl.utils.PreferenceUtils

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.features.offline.CurrentProfileViewStateMaker
import be.pellatix.lfvp.profile.api.MathCodeChallengeValidator
import be.pellatix.lfvp.profile.api.ProfileAuthenticationManager
import be.pellatix.lfvp.profile.network.ProfileCrudApi
import be.pellatix.lfvp.profile.network.ProfileOverviewApi
import be.pellatix.lfvp.profile.network.ProfilesApi
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider

import com.google.android.gms.cast.zzu


/**
 * Holds the profile feature's dependencies. Every argument except preferences is a read-only
 * property. preferences is a plain constructor parameter with no initializer or init block using
 * it, so it is not stored on the instance. The authenticated and unauthenticated overview item
 * providers are both required.
 */
class ProfileContext(
    val overviewApi: ProfileOverviewApi,
    val crudApi: ProfileCrudApi,
    val api: ProfilesApi,
    val platformConfig: PlatformConfig,
    val resourceProvider: be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider,
    val currentProfileViewStateMaker: CurrentProfileViewStateMaker,
    val authenticationManager: ProfileAuthenticationManager,
    val authenticatedOverviewItemProvider: AuthenticatedProfileOverviewItemProvider,
    val unauthenticatedOverviewItemProvider: zzu,
    val compatibilityModeRepository: PreferenceUtils,
    val appModeProvider: DefaultAppModeManager,
    val currentTimeProvider: DefaultCurrentTimeProvider,
    val callbacks: FirebaseAnalyticsEventTracker,
    val navigator: ProfileNavigator,
    preferences: SharedPreferences,
    val mathCodeChallengeValidator: MathCodeChallengeValidator,
    val isDeveloperSettingsEnabled: Boolean,
)
