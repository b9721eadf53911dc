/*
 * Calls the profiles row composable again when Compose restarts its scope. It carries every
 * argument the row needs: the view state, the three callbacks and the modifier. Each invoke passes
 * these captured values together with the composer the runtime supplies.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.core.widget.EdgeEffectCompat
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState

/**
 * Recomposition restart for a profiles row: [classId] 0 re-runs ProfileOverviewProfilesItem,
 * any other value re-runs TvProfilesItem.
 */
class ProfilesOverviewItemLambda2(
    val profiles: ProfileOverviewItemViewState.Profiles,
    val onProfileItemClicked: Function1<Profile, Unit>,
    val onAddProfileClicked: Function2<Profile, Boolean, Unit>,
    val modifier: Modifier,
    val onEditProfileClicked: Function3<Profile, Function0<Unit>, Boolean, Unit>,
    changed: Int,
    val classId: Int
) : Function2<ComposerImpl, Int, Unit> {

    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> {
                // The re-run gets its flags from updateChangedFlags(1). Every skip test in this
                // package requires bit 0 of the flags to be clear.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                EdgeEffectCompat.ProfileOverviewProfilesItem(profiles, onProfileItemClicked, onAddProfileClicked, modifier, onEditProfileClicked, composer, updateChangedFlags)
            }
            else -> {
                val updateChangedFlags = Updater.updateChangedFlags(1)
                EdgeEffectCompat.TvProfilesItem(profiles, onProfileItemClicked, onAddProfileClicked, modifier, onEditProfileClicked, composer, updateChangedFlags)
            }
        }
    }
}
