/*
 * Holds the services, settings and callbacks that the profile feature reads. A ProfileRepository
 * is built from it by pulling the three profile APIs, the app mode manager, the platform zone and
 * lfvpErrorOf out of one context. Its date formatter uses Locale.ROOT, so the digits it writes do
 * not change with the device language.
 */
package be.pellatix.lfvp.profile.api

import android.content.SharedPreferences

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.network.lfvpErrorOf
import be.pellatix.lfvp.profile.data.ProfileRepository
import be.pellatix.lfvp.profile.domain.ProfileRequestBodyCreator
import be.pellatix.lfvp.profile.api.MathCodeChallengeValidator
import be.pellatix.lfvp.profile.api.ProfileAuthenticationManager
import be.pellatix.lfvp.profile.domain.CompatibilityModeRepository
import be.pellatix.lfvp.profile.network.ProfileCrudApi
import be.pellatix.lfvp.profile.network.ProfileOverviewApi
import be.pellatix.lfvp.profile.network.ProfilesApi
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider
import java.text.SimpleDateFormat
import java.util.Locale


/**
 * Only code in this module can construct it, because the constructor is internal. The two overview
 * item providers and the compatibility repository are internal too. The preferences value is a
 * plain constructor parameter and not a property, so nothing outside the constructor can read it.
 * ProfileEvent values go out through eventHandler.
 */
class ProfileContext internal constructor(
    val overviewApi: ProfileOverviewApi,
    val crudApi: ProfileCrudApi,
    val api: ProfilesApi,
    val platformConfig: PlatformConfig,
    val resourceProvider: be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider,
    val authenticationManager: ProfileAuthenticationManager,
    internal val authenticatedOverviewItemProvider: AuthenticatedProfileOverviewItemProvider,
    internal val unauthenticatedOverviewItemProvider: UnauthenticatedProfileOverviewItemProvider,
    internal val compatibilityModeRepository: CompatibilityModeRepository,
    val appModeProvider: DefaultAppModeManager,
    val currentTimeProvider: DefaultCurrentTimeProvider,
    val callbacks: ProfileCallbacks,
    val navigator: ProfileNavigator,
    preferences: SharedPreferences,
    val mathCodeChallengeValidator: MathCodeChallengeValidator,
    val isDeveloperSettingsEnabled: Boolean,
    val eventHandler: (ProfileEvent) -> Unit,
)

/** The profile repository on this context's APIs, app mode and zone (birth dates sent as yyyy-MM-dd). */
internal fun ProfileContext.createProfileRepository(): ProfileRepository = ProfileRepository(
    api,
    overviewApi,
    crudApi,
    ProfileRequestBodyCreator(SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)),
    appModeProvider,
    platformConfig.zone,
    ::lfvpErrorOf,
)
