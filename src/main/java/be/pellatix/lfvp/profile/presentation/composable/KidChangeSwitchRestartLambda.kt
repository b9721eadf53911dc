/*
 * Re-invokes KidChangeSwitch with the isKid, canChangeProfileType, modifier, interaction source
 * and callback captured at construction, and forwards the composer it receives. The changed
 * argument of invoke is not read; the flags passed on come only from the stored changedFlags.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.transition.`FragmentTransitionSupport$1`

/**
 * Restarts the kid change switch with the arguments and changed flags of its previous call.
 */
class KidChangeSwitchRestartLambda(
    private val isKid: Boolean,
    private val canChangeProfileType: Boolean,
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSourceImpl,
    private val onCheckedChange: (Boolean) -> Unit,
    private val changedFlags: Int
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(
        composer: ComposerImpl,
        changed: Int
    ): Unit {
        // Sets the lowest bit before updating; for example stored 6 becomes 7, and stored 7 stays
        // 7.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        // Arguments follow the order of the stored fields, and the two leading Booleans must not
        // be swapped because that would still compile.
        `FragmentTransitionSupport$1`.KidChangeSwitch(
            isKid,
            canChangeProfileType,
            modifier,
            interactionSource,
            onCheckedChange,
            composer,
            updateChangedFlags
        )
    }
}
