/*
 * Maps a kids profile switcher swimlane to its presentation row, with a title carrying no
 * indicator and one teaser for each profile that kidsProfileTeaserMapper maps successfully, in the
 * original order.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.KidsProfileSwitcher
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title
import timber.log.Timber

/**
 * A left result is wrapped in an Exception before logging, so the row may hold fewer teasers than
 * there are profiles, down to an empty list.
 */
internal val KidsProfileSwitcherMapper: (Swimlane.KidsProfileSwitcher) -> KidsProfileSwitcher = { swimlane: Swimlane.KidsProfileSwitcher ->
    KidsProfileSwitcher(
        swimlane.id,
        swimlane,
        Title(swimlane.title, null),
        // Profiles that fail to map are logged and skipped
        swimlane.profiles.mapNotNull { profile ->
            kidsProfileTeaserMapper(profile)
                .onLeft { Timber.e(Exception(it)) }
                .getOrNull()
        }
    )
}
