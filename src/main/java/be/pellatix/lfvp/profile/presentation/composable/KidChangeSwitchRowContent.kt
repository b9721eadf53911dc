/*
 * Renders the kids change checkbox inside a row scope as the content of the small selectable box.
 * Its spacing is the style dictionary's selectable medium gap, which is read through the composer
 * on every call that isn't skipped. Apart from that it matches KidChangeSwitchBoxContent: the same
 * skip test, the same guarded trace pair and the same checkbox function with a null modifier.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.transition.`FragmentTransitionSupport$1`
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary

/**
 * Content of the small selectable box: the kids change checkbox spaced by the style dictionary's medium gap.
 */
class KidChangeSwitchRowContent(
    private val isKid: Boolean,
    private val canChangeProfileType: Boolean,
    private val interactionSource: MutableInteractionSourceImpl,
    private val onCheckedChange: (Boolean) -> Unit
) : Function3<RowScope, ComposerImpl, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: ComposerImpl,
        changed: Int
    ): Unit {
        // Masked test on the flags; changed 16 with a skipping composer skips, while changed 0 or
        // 17 runs the body.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.KidChangeSwitch.<anonymous>.<anonymous> (KidChangeSwitch.kt:61)")
            }
            // The gap is converted with toFloat, so it reaches the checkbox as a Float, like the
            // fixed 20 in the box variant.
            val itemSpacing = getLfvpStyleDictionary(composer).selectableMediumGap.toFloat()
            // The last argument is 0 here, whereas the box variant passes 24576.
            `FragmentTransitionSupport$1`.KidsChangeCheckbox_WH_ejsw(
                isKid,
                canChangeProfileType,
                null,
                interactionSource,
                itemSpacing,
                onCheckedChange,
                composer,
                0
            )
            // Ends the trace event only when tracing is active.
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }
}
