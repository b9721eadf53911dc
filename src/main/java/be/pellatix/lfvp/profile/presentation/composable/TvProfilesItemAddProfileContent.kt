/*
 * Draws the TV add-profile button in a lazy row, with a focus modifier tied to the row's shared
 * focus state. It resolves the title and builds the focus modifier from lastFocusedIndex,
 * firstFocus and the two profile counts. It keeps one click handler across recompositions until
 * the callback or the add profile changes, then draws a large add button with that modifier.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.ui.focus.FocusRequester
import androidx.core.widget.EdgeEffectCompat
import androidx.room.util.StringUtil
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import kotlin.jvm.JvmClassMappingKt

/** TV row item for the "add profile" entry, placed after the other profiles for focus handling. */
class TvProfilesItemAddProfileContent(
    val profile: ProfileOverviewItemViewState.Profiles.AddProfile,
    val amountOfProfiles: Int,
    val amountOfProfilesIncludingAdd: Int,
    val onAddProfileClicked: Function2<Profile, Boolean, Unit>,
    val lastFocusedIndex: ParcelableSnapshotMutableIntState,
    val firstFocus: FocusRequester
) : Function3<LazyItemScopeImpl, ComposerImpl, Int, Unit> {

    override fun invoke(scope: LazyItemScopeImpl, composer: ComposerImpl, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.TvProfilesItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfilesOverviewItem.kt:153)")
            }
            val title = JvmClassMappingKt.stringResource(profile.title, composer)
            // amountOfProfiles goes where TvProfilesItemIndexedContent passes its item index. Both
            // also pass lastFocusedIndex, firstFocus and amountOfProfilesIncludingAdd, so the
            // button takes part in the same focus handling.
            val modifier = EdgeEffectCompat.`_access$TvProfilesItem$focusModifier`(lastFocusedIndex, firstFocus, amountOfProfiles, amountOfProfilesIncludingAdd, composer, 0)
            composer.startReplaceGroup(-831284425)
            val invalid = composer.changed(onAddProfileClicked) or composer.changed(profile)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Companion.Empty) {
                // This item uses variant 0 of ProfilesOverviewItemTvAddProfileClick; the lazy
                // add-profile item uses 1 and 2.
                onClick = ProfilesOverviewItemTvAddProfileClick(0, profile, onAddProfileClicked)
                composer.updateRememberedValue(onClick)
            }
            composer.end(false)
            StringUtil.LargeAddProfile(title, modifier, null, onClick as Function0<Unit>, composer, 0, 4)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }
}
