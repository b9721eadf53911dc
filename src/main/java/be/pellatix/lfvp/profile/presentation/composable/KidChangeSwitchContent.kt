/*
 * Draws the kid change switch as a small selectable box. isKid and onCheckedChange feed both the
 * box and the checkbox inside it. On invoke it builds a remembered content lambda from
 * KidChangeSwitchRowContent and passes it to SmallSelectableBox, together with the modifier and
 * canChangeProfileType. The whole body is skipped when the changed flags and the composer allow
 * it.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.leanback.transition.`SlideKitkat$2`

/**
 * Kid change switch shown as a small selectable box.
 */
class KidChangeSwitchContent(
    private val isKid: Boolean,
    private val modifier: Modifier,
    private val canChangeProfileType: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val interactionSource: MutableInteractionSourceImpl
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(
        composer: ComposerImpl,
        changed: Int
    ): Unit {
        // Skips when the low two bits equal 2 and the composer is skipping; changed 2 may skip,
        // while changed 0, 1 or 3 always recompose.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.KidChangeSwitch.<anonymous> (KidChangeSwitch.kt:55)")
            }
            // The row content is remembered under a fixed key, and that key must stay the same on
            // every composition so the stored lambda is found again.
            val childContent = rememberComposableLambda(
                707323362,
                KidChangeSwitchRowContent(
                    isKid,
                    canChangeProfileType,
                    interactionSource,
                    onCheckedChange
                ),
                composer
            )
            // isKid and onCheckedChange go to the box here and also into the row content captured
            // above, so a change to either reaches both layers.
            `SlideKitkat$2`.SmallSelectableBox(
                isKid,
                modifier,
                canChangeProfileType,
                null,
                null,
                onCheckedChange,
                childContent,
                composer,
                1572864,
                24
            )
            // Closes the trace event only when tracing is active, matching the guarded start.
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }
}
