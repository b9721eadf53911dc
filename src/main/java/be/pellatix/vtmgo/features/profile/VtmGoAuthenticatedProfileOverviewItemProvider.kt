package be.pellatix.vtmgo.features.profile

import androidx.compose.material.Strings
import androidx.webkit.internal.WebMessagePortImpl
import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.raise.either
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.profile.api.AuthenticatedProfileOverviewItemProvider
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileCompatibilityMode
import be.pellatix.lfvp.profile.domain.ProfileOverview
import be.pellatix.lfvp.profile.domain.ProfileOverviewItem
import kotlin.reflect.jvm.KTypesJvm

/**
 * Mobile item order is fixed by insertion, with manage profiles first and the version entry always
 * last.
 */
fun vtmGoMobileAuthenticatedProfileOverviewItemProvider(
    profileOverviewFactory: WebMessagePortImpl,
    authenticationRepository: DefaultAuthenticationRepository,
    lfvpVersionProvider: LfvpVersionProvider,
    popcornVersionProvider: PopcornVersionProvider,
): AuthenticatedProfileOverviewItemProvider = object : AuthenticatedProfileOverviewItemProvider {
    override fun provideProfileOverviewItems(
        overview: ProfileOverview,
        currentProfile: Profile,
        compatibilityMode: ProfileCompatibilityMode,
    ): Either<Any?, NonEmptyList<ProfileOverviewItem>> = either {
        // If creating profiles fails, bind ends the either block here and returns that error, so
        // no items are built.
        val profiles = profileOverviewFactory.createProfiles(
            overview.constraints,
            currentProfile,
            overview.profiles,
        ).bind()
        val listBuilder = buildList {
            add(ProfileOverviewItem.ManageProfiles)
            // Email is null when no auth data or user info is stored.
            add(ProfileOverviewItem.CurrentProfile(authenticationRepository.dataStore.loadAuthData()?.userInfo?.email))
            val subscriptions = overview.subscriptions
                .run { ProfileOverviewItem.CurrentSubscription(this, currentProducts.joinToString { it.name }) }
            add(subscriptions)
            add(ProfileOverviewItem.Settings)
            add(ProfileOverviewItem.LogOff)
            add(KTypesJvm.createFaq())
            add(KTypesJvm.createContact())
            add(KTypesJvm.createGeneralConditions())
            add(KTypesJvm.createStreamzGeneralConditions())
            add(KTypesJvm.createCinemaGeneralConditions())
            add(KTypesJvm.createPrivacy())
            add(KTypesJvm.createCookie())
            add(KTypesJvm.createPrivacyRights())
            add(ProfileOverviewItem.PrivacyWallSettings)
            // Versions
            lfvpVersionProvider.provideLfvpVersion()
            popcornVersionProvider.providePopcornVersion()
            add(
                ProfileOverviewItem.CurrentVersionNumber(
                    "V20.250502-20343",
                    "1.29.2",
                    compatibilityMode.description,
                ),
            )
        }
        // Profiles form the head, so the result is non-empty by construction; the items follow in
        // insertion order.
        NonEmptyList(
            profiles,
            listBuilder,
        )
    }
}

fun vtmGoTvAuthenticatedProfileOverviewItemProvider(
    profileOverviewFactory: WebMessagePortImpl,
    authenticationRepository: DefaultAuthenticationRepository,
    appModeProvider: DefaultAppModeManager,
    lfvpVersionProvider: LfvpVersionProvider,
    popcornVersionProvider: PopcornVersionProvider,
): AuthenticatedProfileOverviewItemProvider = object : AuthenticatedProfileOverviewItemProvider {
    override fun provideProfileOverviewItems(
        overview: ProfileOverview,
        currentProfile: Profile,
        compatibilityMode: ProfileCompatibilityMode,
    ): Either<Any?, NonEmptyList<ProfileOverviewItem>> = either {
        // As on mobile, a failed profile creation returns its error before any item is built.
        val profiles = profileOverviewFactory.createProfiles(
            overview.constraints,
            currentProfile,
            overview.profiles,
        ).bind()
        val listBuilder = buildList {
            // TV lists only the current profile, an optional log off and the version, in that
            // order.
            add(ProfileOverviewItem.CurrentProfile(authenticationRepository.dataStore.loadAuthData()?.userInfo?.email))

            // Only log off in adult mode
            if (Strings.isAdultZone(appModeProvider)) {
                add(ProfileOverviewItem.LogOff)
            }

            lfvpVersionProvider.provideLfvpVersion()
            popcornVersionProvider.providePopcornVersion()
            add(
                ProfileOverviewItem.CurrentVersionNumber(
                    "V20.250502-20343",
                    "1.29.2",
                    compatibilityMode.description,
                ),
            )
        }
        NonEmptyList(
            profiles,
            listBuilder,
        )
    }
}
