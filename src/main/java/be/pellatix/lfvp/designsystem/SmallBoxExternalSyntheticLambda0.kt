/*
 * Captures every argument of one SmallSelectableBox call so that the call can be repeated later
 * with a fresh composer. On invoke, the stored values are passed back unchanged, the composer
 * comes from the first argument and only the changed flags are adjusted.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.leanback.transition.`SlideKitkat$2`

class SmallBoxExternalSyntheticLambda0(
    @JvmField val isSelected: Boolean,
    @JvmField val modifier: Modifier,
    @JvmField val enabled: Boolean,
    @JvmField val interactionSource: MutableInteractionSourceImpl,
    @JvmField val horizontalArrangement: Arrangement.Horizontal,
    @JvmField val onSelectionChanged: (Boolean) -> Unit,
    @JvmField val content: ComposableLambdaImpl,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        // Setting the lowest bit before normalising the stored flags marks this repeated call as
        // forced, so it cannot be skipped. The second argument is ignored, and the default flags
        // are passed through as captured.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        `SlideKitkat$2`.SmallSelectableBox(
            isSelected,
            modifier,
            enabled,
            interactionSource,
            horizontalArrangement,
            onSelectionChanged,
            content,
            composer,
            updateChangedFlags,
            defaultFlags,
        )
        return Unit
    }
}
