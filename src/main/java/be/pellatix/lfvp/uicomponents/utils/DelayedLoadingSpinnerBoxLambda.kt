/*
 * Captures every argument of a DelayedLoadingSpinnerBox call so that the call can be made again
 * later with only a composer.
 */
package be.pellatix.lfvp.uicomponents.utils

import androidx.compose.material.DelayedLoadingSpinnerBox
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class DelayedLoadingSpinnerBoxLambda(
    private val visible: Boolean,
    private val modifier: Modifier,
    private val delayMillis: Long,
    private val content: ComposableLambdaImpl,
    private val changed: Int,
    private val mask: Int,
) : Function2<ComposerImpl, Int, Unit> {

    override operator fun invoke(composer: ComposerImpl, unused: Int) {
        // Sets the low bit of the stored flags, e.g. 0x10 becomes 0x11, before
        // Updater.updateChangedFlags; the Int passed to invoke is ignored.
        val updateChangedFlags: Int = Updater.updateChangedFlags(changed or 1)
        DelayedLoadingSpinnerBox(
            visible,
            modifier,
            delayMillis,
            content,
            composer,
            updateChangedFlags,
            mask
        )
    }
}
