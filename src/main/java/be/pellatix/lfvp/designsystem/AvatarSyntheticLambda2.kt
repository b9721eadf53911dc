package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.core.math.MathUtils
import androidx.core.widget.EdgeEffectCompat

/**
 * Holds every argument of an Avatar call and replays it when invoked with a composer as the first
 * argument. It ORs 1 into changed before Updater.updateChangedFlags and passes defaults through
 * unchanged; the second invoke argument is ignored.
 */
class AvatarSyntheticLambda2(
    val avatarViewState: AvatarViewState,
    val size: MathUtils,
    val modifier: Modifier,
    val mutableInteractionSourceImpl: MutableInteractionSourceImpl,
    val flag: Boolean,
    val callback: () -> Unit,
    val changed: Int,
    val defaults: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(obj: Any?, obj2: Any?) {
        val composer = obj as ComposerImpl
        val updateChangedFlags = Updater.updateChangedFlags(this.changed or 1)
        EdgeEffectCompat.Avatar(this.avatarViewState, this.size, this.modifier, this.mutableInteractionSourceImpl, this.flag, this.callback, composer, updateChangedFlags, this.defaults)
    }
}
