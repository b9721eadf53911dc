/*
 * Renders the kids change checkbox inside a box scope with a fixed spacing of 20, and serves as
 * the content that KidChangeSwitchInputContent hands to its input box. Its invoke either skips
 * when the flags and composer allow it, or calls KidsChangeCheckbox_WH_ejsw with the captured
 * state, callback and interaction source, wrapped in a trace section that only runs when tracing
 * is active.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.transition.`FragmentTransitionSupport$1`

/**
 * Content of the input box: the kids change checkbox with a fixed item spacing.
 */
class KidChangeSwitchBoxContent(
    private val isKid: Boolean,
    private val canChangeProfileType: Boolean,
    private val interactionSource: MutableInteractionSourceImpl,
    private val onCheckedChange: (Boolean) -> Unit
) : Function3<BoxScope, ComposerImpl, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        composer: ComposerImpl,
        changed: Int
    ): Unit {
        // Skips only when the masked flags equal 16 and the composer is skipping; for example
        // changed 16 gives 16 and 0x11 = 16 and may skip, while changed 17 gives 17 and always
        // recomposes.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.KidChangeSwitch.<anonymous>.<anonymous> (KidChangeSwitch.kt:75)")
            }
            // The spacing is fixed here, while the row variant reads it from the style dictionary.
            val itemSpacing = 20f
            // The modifier is null, so the checkbox receives no caller modifier in this variant.
            `FragmentTransitionSupport$1`.KidsChangeCheckbox_WH_ejsw(
                isKid,
                canChangeProfileType,
                null,
                interactionSource,
                itemSpacing,
                onCheckedChange,
                composer,
                24576
            )
            // Ends the trace event only when tracing is active, which matches the guarded start
            // above.
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }
}
