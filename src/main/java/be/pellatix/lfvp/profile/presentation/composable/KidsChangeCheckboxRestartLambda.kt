/*
 * Re-invokes KidsChangeCheckbox_WH_ejsw with the captured values when the composer runs it again.
 * The modifier is held as Modifier.Companion, so a restart always passes the empty modifier, and
 * itemSpacing is kept as a Float. The changed argument of invoke is not read, and the flags passed
 * on come from changedFlags.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.transition.`FragmentTransitionSupport$1`

/**
 * Restarts the kids change checkbox with the arguments and changed flags of its previous call.
 */
class KidsChangeCheckboxRestartLambda(
    private val isKid: Boolean,
    private val canChangeProfileType: Boolean,
    private val modifier: Modifier.Companion,
    private val interactionSource: MutableInteractionSourceImpl,
    private val itemSpacing: Float,
    private val onCheckedChange: (Boolean) -> Unit,
    private val changedFlags: Int
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(
        composer: ComposerImpl,
        changed: Int
    ): Unit {
        // Sets the lowest bit before updating; for example stored 8 becomes 9, and stored 9 stays
        // 9.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        // Arguments keep the order of the stored fields, and swapping isKid with
        // canChangeProfileType would still compile.
        `FragmentTransitionSupport$1`.KidsChangeCheckbox_WH_ejsw(
            isKid,
            canChangeProfileType,
            modifier,
            interactionSource,
            itemSpacing,
            onCheckedChange,
            composer,
            updateChangedFlags
        )
    }
}
