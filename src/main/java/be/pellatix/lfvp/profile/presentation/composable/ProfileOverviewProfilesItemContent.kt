/*
 * Renders the body of the profiles row by handing the view state, both click callbacks and the
 * modifier, unchanged, to one of two row composables that classId fixes for the instance. Each
 * invoke either skips the whole group or makes the delegated call between optional trace events,
 * which must open and close in pairs around it.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.core.widget.EdgeEffectCompat
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState

/**
 * Content of ProfileOverviewProfilesItem: [classId] 0 shows the compact row, any other value the medium row.
 */
class ProfileOverviewProfilesItemContent(
    val viewState: ProfileOverviewItemViewState.Profiles,
    val onProfileItemClicked: Function1<Profile, Unit>,
    val modifier: Modifier,
    val onAddProfileClicked: Function2<Profile, Boolean, Unit>,
    val classId: Int
) : Function2<ComposerImpl, Int, Unit> {

    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> {
                // Skips only when bit 1 of changed is set, bit 0 is clear and the composer allows
                // skipping. For example, 2 or 6 can skip, while 0, 1 or 3 always render again.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ProfileOverviewProfilesItem.<anonymous> (ProfilesOverviewItem.kt:49)")
                    }
                    // The child gets changed flags of 0, so it works out for itself which of its
                    // arguments changed.
                    EdgeEffectCompat.CompactProfilesItem(viewState, onProfileItemClicked, modifier, onAddProfileClicked, composer, 0)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ProfileOverviewProfilesItem.<anonymous> (ProfilesOverviewItem.kt:52)")
                    }
                    EdgeEffectCompat.MediumProfilesItem(viewState, onProfileItemClicked, modifier, onAddProfileClicked, composer, 0)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
        }
    }
}
