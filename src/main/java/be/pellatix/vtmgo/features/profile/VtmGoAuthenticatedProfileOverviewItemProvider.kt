/*
 * Builds the items of the signed-in profile overview, with one variant for mobile and one for TV.
 * Each factory returns an anonymous provider whose single method runs inside an Arrow either
 * block. Profiles come from the factory first; a ProfileError there ends the call before any list
 * is built. Otherwise the profiles item becomes the head of a NonEmptyList, followed by a fixed
 * list of entries. The stored email and the kids-zone flag are read again on each call.
 */
package be.pellatix.vtmgo.features.profile

import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.raise.either
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.features.profile.ProfileOverviewFactory
import be.pellatix.lfvp.profile.api.AuthenticatedProfileOverviewItemProvider
import be.pellatix.lfvp.profile.api.LfvpVersionProvider
import be.pellatix.lfvp.profile.api.PopcornVersionProvider
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileCompatibilityMode
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.ProfileOverview
import be.pellatix.lfvp.profile.domain.ProfileOverviewItem

/**
 * The mobile variant lists every entry in a fixed order: profile management, account,
 * subscription, settings, log off, the info and legal pages, and version last.
 */
internal fun vtmGoMobileAuthenticatedProfileOverviewItemProvider(
    profileOverviewFactory: ProfileOverviewFactory,
    authenticationRepository: DefaultAuthenticationRepository,
    lfvpVersionProvider: LfvpVersionProvider,
    popcornVersionProvider: PopcornVersionProvider,
): AuthenticatedProfileOverviewItemProvider = object : AuthenticatedProfileOverviewItemProvider {
    override fun provideProfileOverviewItems(
        overview: ProfileOverview,
        currentProfile: Profile,
        compatibilityMode: ProfileCompatibilityMode,
    ): Either<ProfileError, NonEmptyList<ProfileOverviewItem>> = either {
        // If createProfiles yields a Left, bind leaves the either block at once and returns that
        // error.
        val profiles = profileOverviewFactory.createProfiles(
            overview.constraints,
            currentProfile,
            overview.profiles,
        ).bind()
        val listBuilder = buildList {
            add(ProfileOverviewItem.ManageProfiles)
            // The email is null when no auth data is stored or it has no userInfo. The item is
            // still added.
            add(ProfileOverviewItem.CurrentProfile(authenticationRepository.dataStore.loadAuthData()?.userInfo?.email))
            // Inside run, this is the subscriptions object. The names of its current products are
            // joined with the default ", " separator, so products A and B give "A, B", and no
            // products give an empty string.
            val subscriptions = overview.subscriptions
                .run { ProfileOverviewItem.CurrentSubscription(this, currentProducts.joinToString { it.name }) }
            add(subscriptions)
            add(ProfileOverviewItem.Settings)
            add(ProfileOverviewItem.LogOff)
            add(createFaq())
            add(createContact())
            add(createGeneralConditions())
            add(createStreamzGeneralConditions())
            add(createCinemaGeneralConditions())
            add(createPrivacy())
            add(createCookie())
            add(createPrivacyRights())
            add(ProfileOverviewItem.PrivacyWallSettings)
            // Versions
            add(
                ProfileOverviewItem.CurrentVersionNumber(
                    lfvpVersionProvider.provideLfvpVersion(),
                    popcornVersionProvider.providePopcornVersion(),
                    compatibilityMode.description,
                ),
            )
        }
        // The head is the profiles item and the tail is the built list, so the result is never
        // empty, even when the tail is.
        NonEmptyList(
            profiles,
            listBuilder,
        )
    }
}

/**
 * The TV variant has a shorter list. It has two items in the kids zone (profile, then version) and
 * three otherwise, with log off between them.
 */
internal fun vtmGoTvAuthenticatedProfileOverviewItemProvider(
    profileOverviewFactory: ProfileOverviewFactory,
    authenticationRepository: DefaultAuthenticationRepository,
    appModeProvider: DefaultAppModeManager,
    lfvpVersionProvider: LfvpVersionProvider,
    popcornVersionProvider: PopcornVersionProvider,
): AuthenticatedProfileOverviewItemProvider = object : AuthenticatedProfileOverviewItemProvider {
    override fun provideProfileOverviewItems(
        overview: ProfileOverview,
        currentProfile: Profile,
        compatibilityMode: ProfileCompatibilityMode,
    ): Either<ProfileError, NonEmptyList<ProfileOverviewItem>> = either {
        val profiles = profileOverviewFactory.createProfiles(
            overview.constraints,
            currentProfile,
            overview.profiles,
        ).bind()
        // The list is built anew on each call, so the current kids-zone state decides whether log
        // off appears.
        val listBuilder = buildList {
            add(ProfileOverviewItem.CurrentProfile(authenticationRepository.dataStore.loadAuthData()?.userInfo?.email))

            // Only log off in adult mode
            if (!appModeProvider.isKidsZone) {
                add(ProfileOverviewItem.LogOff)
            }

            add(
                ProfileOverviewItem.CurrentVersionNumber(
                    lfvpVersionProvider.provideLfvpVersion(),
                    popcornVersionProvider.providePopcornVersion(),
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
