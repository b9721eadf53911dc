/*
 * Draws an editable large avatar for each profile in items on the TV profiles row. Each call
 * derives change bits for the scope and index and skips when neither changed. Otherwise it builds
 * the avatar view state and remembers a click handler and an edit handler, each keyed on its
 * callback and the profile. It also computes a focus modifier from the item's index and the shared
 * lastFocusedIndex and firstFocus. Replace groups open and close in strict nesting around each
 * remembered value.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.ui.focus.FocusRequester
import androidx.core.os.BundleKt
import androidx.core.widget.EdgeEffectCompat
import be.pellatix.lfvp.designsystem.AvatarViewState
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import be.pellatix.lfvp.profile.presentation.domain.`ViewStateMappersExtKt$toLargeEditableAvatarViewState$1`
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.`KTypeImpl$$Lambda$1`

/** TV row item showing an editable large avatar for each of the other profiles. */
class TvProfilesItemIndexedContent(
    val items: ArrayList<ProfileViewState>,
    val onProfileItemClicked: Function1<Profile, Unit>,
    val amountOfProfilesIncludingAdd: Int,
    val onEditProfileClicked: Function3<Profile, Function0<Unit>, Boolean, Unit>,
    val lastFocusedIndex: ParcelableSnapshotMutableIntState,
    val firstFocus: FocusRequester
) : Lambda<Unit>(4), Function4<LazyItemScopeImpl, Int, ComposerImpl, Int, Unit> {

    override fun invoke(scope: LazyItemScopeImpl, index: Int, composer: ComposerImpl, changed: Int) {
        // Scope bits 1 and 2 and index bits 4 and 5 are filled in from the composer only when the
        // caller left them clear. For example, changed 128 with nothing changed ends at 146 and
        // can skip.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skip when neither the scope nor the index changed.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)")
            }
            val state = items[index]
            // Keeps bits 1 to 6, the scope and index bits. For the focus call below, an unchanged
            // index (16) becomes (16 shr 3) and 14 = 2, and a changed one (32) becomes 4.
            val itemDirty = dirty and 0x7e
            composer.startReplaceGroup(-1753200717)
            val toAvatarViewState = `ViewStateMappersExtKt$toLargeEditableAvatarViewState$1`.INSTANCE
            // The mapper's result is wrapped together with state.canEdit, which the large editable
            // avatar receives.
            val avatarViewState = LargeEditableAvatarViewState(
                toAvatarViewState.invoke(state, false) as AvatarViewState,
                state.canEdit
            )
            composer.startReplaceGroup(2021659066)
            val clickInvalid = composer.changed(onProfileItemClicked) or composer.changed(state)
            var onClick = composer.rememberedValue()
            val empty = Composer.Companion.Empty
            if (clickInvalid || onClick === empty) {
                onClick = ProfilesOverviewItemProfileClick(onProfileItemClicked, state, 0)
                composer.updateRememberedValue(onClick)
            }
            composer.end(false)
            val modifier = EdgeEffectCompat.`_access$TvProfilesItem$focusModifier`(lastFocusedIndex, firstFocus, index, amountOfProfilesIncludingAdd, composer, (itemDirty shr 3) and 0xe)
            composer.startReplaceGroup(2021663738)
            // Both handlers compare against the empty value read once above. The edit handler is
            // rebuilt when onEditProfileClicked or the profile changes, independently of the click
            // handler.
            val editInvalid = composer.changed(onEditProfileClicked) or composer.changed(state)
            var onEdit = composer.rememberedValue()
            if (editInvalid || onEdit === empty) {
                onEdit = `KTypeImpl$$Lambda$1`(6, onEditProfileClicked, state)
                composer.updateRememberedValue(onEdit)
            }
            composer.end(false)
            BundleKt.LargeEditableAvatar(avatarViewState, onClick as Function0<Unit>, modifier, null, onEdit as Function0<Unit>, composer, 8)
            composer.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }
}
