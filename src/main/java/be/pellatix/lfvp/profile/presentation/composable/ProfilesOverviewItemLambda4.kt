/*
 * Fills a lazy row in a fixed order: a leading item, one item per other profile, the add-profile
 * item when present and, in the compact row only, a trailing item. Items appear in the order these
 * content calls are made, so moving a call reorders the row. For example, three other profiles
 * plus an add profile give six items in the compact row and five in the medium row; without the
 * add profile, five and four.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.`RootMeasurePolicy$measure$4`
import be.pellatix.lfvp.designsystem.`LazyListScopeImpl$item$1`
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState

/**
 * Fills the profiles row: [classId] 0 builds the compact row (between two fixed items),
 * any other value the medium row, which starts with its own leading item.
 */
class ProfilesOverviewItemLambda4(
    val profiles: ProfileOverviewItemViewState.Profiles,
    val onProfileItemClicked: Function1<Profile, Unit>,
    val onAddProfileClicked: Function2<Profile, Boolean, Unit>,
    val classId: Int
) : Function1<LazyListIntervalContent, Unit> {

    override fun invoke(content: LazyListIntervalContent) {
        when (classId) {
            0 -> {
                LazyListIntervalContent.`item$default`(content, `ComposableSingletons$ProfilesOverviewItemKt`.lambda_1)
                val otherProfiles = profiles.otherProfiles
                val size = otherProfiles.size
                val contentType = `RootMeasurePolicy$measure$4`(5, otherProfiles)
                // Passing 1 selects the small-avatar branch of ProfilesOverviewItemItemsContent;
                // the medium branch below passes 0 for large avatars.
                val itemContent = ProfilesOverviewItemItemsContent(otherProfiles, onProfileItemClicked, 1)
                // With null keys, items are identified by position. The contentType and the item
                // content read the same otherProfiles list, and taking the count from its size
                // keeps every index within it.
                content.items(size, null, contentType, ComposableLambdaImpl(itemContent, true, -632812321))
                val addProfile = profiles.addProfile
                // Without an add profile no button item is added, and the trailing item follows
                // the profiles directly.
                if (addProfile != null) {
                    val addProfileContent = ProfilesOverviewItemAddProfileLazyItem(1, addProfile, onAddProfileClicked)
                    LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(addProfileContent, true, 1354891201))
                }
                LazyListIntervalContent.`item$default`(content, `ComposableSingletons$ProfilesOverviewItemKt`.lambda_2)
            }
            else -> {
                val leadingItemContent = `LazyListScopeImpl$item$1`(7, profiles, onProfileItemClicked)
                LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(leadingItemContent, true, 1363950132))
                val otherProfiles = profiles.otherProfiles
                val size = otherProfiles.size
                val contentType = `RootMeasurePolicy$measure$4`(6, otherProfiles)
                val itemContent = ProfilesOverviewItemItemsContent(otherProfiles, onProfileItemClicked, 0)
                content.items(size, null, contentType, ComposableLambdaImpl(itemContent, true, -632812321))
                val addProfile = profiles.addProfile
                if (addProfile != null) {
                    val addProfileContent = ProfilesOverviewItemAddProfileLazyItem(0, addProfile, onAddProfileClicked)
                    LazyListIntervalContent.`item$default`(content, ComposableLambdaImpl(addProfileContent, true, 970474763))
                }
            }
        }
    }
}
