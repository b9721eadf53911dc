/*
 * Stores the arguments for one of three composables and replays that call when invoked with a
 * composer as the first argument. The constructor used sets classId, which picks the target. Id 0
 * calls SmallAvatar with change flags 9; ids 1 and 2 call MobileResolutionsPopupMenu and
 * TvResolutionsPopupMenu with flags 1. The second invoke argument is never read.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.core.widget.EdgeEffectCompat
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState

class AvatarSyntheticLambda0 : Function2<Any?, Any?, Unit> {
    /**
     * Set once by each constructor and switched on in invoke. It must match the types stored in
     * the three Any? fields, or the casts there throw ClassCastException.
     */
    val classId: Int

    /**
     * What firstArg, secondArg and thirdArg hold depends on classId. For 0 they are the avatar
     * state, the modifier companion and the interaction source. For 1 they are the resolution set,
     * the current resolution and the selection handler. For 2 the set and the current resolution
     * swap places.
     */
    val firstArg: Any?

    val secondArg: Any?

    val thirdArg: Any?

    val flag: Boolean

    /**
     * For ids 1 and 2 this is the plain () -> Unit given to the popup menu, while the selection
     * handler travels in thirdArg.
     */
    val callback: () -> Unit

    constructor(avatarViewState: AvatarViewState, companion: Modifier.Companion, mutableInteractionSourceImpl: MutableInteractionSourceImpl, flag: Boolean, callback: () -> Unit, changed: Int) {
        this.classId = 0
        this.firstArg = avatarViewState
        this.secondArg = companion
        this.thirdArg = mutableInteractionSourceImpl
        this.flag = flag
        this.callback = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?) {
        when (this.classId) {
            0 -> {
                val composer = obj as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(9)
                EdgeEffectCompat.SmallAvatar(this.firstArg as AvatarViewState, this.secondArg as Modifier.Companion, this.thirdArg as MutableInteractionSourceImpl, this.flag, this.callback, composer, updateChangedFlags)
            }
            1 -> {
                val composer = obj as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // The mobile branch reads secondArg as the current resolution and firstArg as the
                // set, matching the constructor with classId 1. The TV branch below reads them the
                // other way round.
                EdgeEffectCompat.MobileResolutionsPopupMenu(updateChangedFlags, composer, this.secondArg as PlayerState.Resolution, this.firstArg as Set<PlayerState.Resolution>, this.callback, this.thirdArg as (PlayerState.Resolution) -> Unit, this.flag)
            }
            else -> {
                val composer = obj as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                EdgeEffectCompat.TvResolutionsPopupMenu(updateChangedFlags, composer, this.firstArg as PlayerState.Resolution, this.secondArg as Set<PlayerState.Resolution>, this.callback, this.thirdArg as (PlayerState.Resolution) -> Unit, this.flag)
            }
        }
    }

    constructor(flag: Boolean, resolution: PlayerState.Resolution, resolutions: Set<PlayerState.Resolution>, callback: () -> Unit, onResolutionSelected: (PlayerState.Resolution) -> Unit, changed: Int) {
        this.classId = 2
        this.flag = flag
        this.firstArg = resolution
        this.secondArg = resolutions
        this.callback = callback
        this.thirdArg = onResolutionSelected
    }

    constructor(flag: Boolean, resolutions: Set<PlayerState.Resolution>, resolution: PlayerState.Resolution, onResolutionSelected: (PlayerState.Resolution) -> Unit, callback: () -> Unit, changed: Int) {
        this.classId = 1
        this.flag = flag
        this.firstArg = resolutions
        this.secondArg = resolution
        this.thirdArg = onResolutionSelected
        this.callback = callback
    }
}
