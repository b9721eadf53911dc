/*
 * Calls a profiles row layout composable again when Compose restarts its scope. It forwards the
 * captured view state, both click callbacks and the modifier, together with the composer the
 * runtime supplies.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.core.widget.EdgeEffectCompat
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState

/**
 * Recomposition restart for a profiles row: [classId] 0 re-runs CompactProfilesItem,
 * any other value re-runs MediumProfilesItem.
 */
class ProfilesOverviewItemLambda5(
    val viewState: ProfileOverviewItemViewState.Profiles,
    val onProfileItemClicked: Function1<Profile, Unit>,
    val modifier: Modifier,
    val onAddProfileClicked: Function2<Profile, Boolean, Unit>,
    changed: Int,
    val classId: Int
) : Function2<ComposerImpl, Int, Unit> {

    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> {
                // Both branches get their flags from updateChangedFlags(1), not from the incoming
                // changed. Every skip test in this package requires bit 0 of the flags to be
                // clear.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                EdgeEffectCompat.CompactProfilesItem(viewState, onProfileItemClicked, modifier, onAddProfileClicked, composer, updateChangedFlags)
            }
            else -> {
                val updateChangedFlags = Updater.updateChangedFlags(1)
                EdgeEffectCompat.MediumProfilesItem(viewState, onProfileItemClicked, modifier, onAddProfileClicked, composer, updateChangedFlags)
            }
        }
    }
}
