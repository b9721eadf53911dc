/*
 * Converts a kids profile switcher row from the network into its domain swimlane. Profiles are
 * deduplicated by id, and the duplicates are passed to logDuplicates under the row id. The kept
 * profiles are then mapped together with their avatar colour, and the row's tracking data is
 * merged with the page metadata.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.common.logDuplicates

import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.storefront.network.RowResponse

fun kidsProfileSwitcherRowMapper(
    kidsProfileSwitcher: RowResponse.KidsProfileSwitcher,
    storefrontMetadata: StorefrontPage.Metadata,
): Swimlane.KidsProfileSwitcher {
    // Keeps the first profile per id, later ones with the same id are logged as duplicates
    val seenIds = HashSet<String>()
    val distinctProfiles = ArrayList<RowResponse.KidsProfileSwitcher.Profile>()
    val duplicateProfiles = ArrayList<RowResponse.KidsProfileSwitcher.Profile>()
    for (profile in kidsProfileSwitcher.profiles) {
        // HashSet.add returns false for an id already seen, so input order decides which profile
        // survives; for example, ids a, b, a keep a and b and report the second a.
        if (seenIds.add(profile.id)) {
            distinctProfiles.add(profile)
        } else {
            duplicateProfiles.add(profile)
        }
    }
    DistinctPartitionResult(distinctProfiles, duplicateProfiles).logDuplicates(kidsProfileSwitcher.id)
    return Swimlane.KidsProfileSwitcher(
        id = kidsProfileSwitcher.id,
        metadata = storefrontMetadata.mergeTrackingMetaData(kidsProfileSwitcher.metaData),
        title = kidsProfileSwitcher.title,
        profiles = distinctProfiles
            .map { profile ->
                Swimlane.KidsProfileSwitcher.Profile(
                    id = profile.id,
                    name = profile.name,
                    avatarColor = Swimlane.KidsProfileSwitcher.Profile.AvatarColor(
                        gradientStart = profile.color.start,
                        gradientEnd = profile.color.end,
                        name = profile.color.name,
                        id = profile.color.id,
                    ),
                )
            },
    )
}
