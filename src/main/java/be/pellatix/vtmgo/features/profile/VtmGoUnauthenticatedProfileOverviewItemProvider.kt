package be.pellatix.vtmgo.features.profile

import arrow.core.NonEmptyList
import be.pellatix.lfvp.profile.api.LfvpVersionProvider
import be.pellatix.lfvp.profile.api.PopcornVersionProvider
import be.pellatix.lfvp.profile.api.UnauthenticatedProfileOverviewItemProvider
import be.pellatix.lfvp.profile.domain.ProfileOverviewItem

/**
 * Signed out, the profile page invites to log in, then lists the settings, the web pages and the
 * version.
 */
internal fun vtmGoUnauthenticatedProfileOverviewItemProvider(
    lfvpVersionProvider: LfvpVersionProvider,
    popcornVersionProvider: PopcornVersionProvider,
) = UnauthenticatedProfileOverviewItemProvider { compatibilityMode ->
    NonEmptyList(
        ProfileOverviewItem.LogIn,
        listOf(
            ProfileOverviewItem.Settings,
            createFaq(),
            createContact(),
            createGeneralConditions(),
            createPrivacy(),
            createCookie(),
            ProfileOverviewItem.PrivacyWallSettings,
            ProfileOverviewItem.CurrentVersionNumber(
                lfvpVersionProvider.provideLfvpVersion(),
                popcornVersionProvider.providePopcornVersion(),
                compatibilityMode.description,
            ),
        ),
    )
}
