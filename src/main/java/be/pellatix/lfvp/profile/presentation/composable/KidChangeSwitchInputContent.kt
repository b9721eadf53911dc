/*
 * Draws the kid change switch inside an input box padded by 20 dp left and right and 12 dp top and
 * bottom. The box content is KidChangeSwitchBoxContent, remembered under a fixed key. The same
 * interactionSource instance is handed both to the box and to that content. Invoke skips the body
 * when the changed flags and the composer allow it.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.room.util.StringUtil

/**
 * Kid change switch shown as an input box.
 */
class KidChangeSwitchInputContent(
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSourceImpl,
    private val isKid: Boolean,
    private val canChangeProfileType: Boolean,
    private val onCheckedChange: (Boolean) -> Unit
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(
        composer: ComposerImpl,
        changed: Int
    ): Unit {
        // Skip test on the low two bits: changed 2 with a skipping composer skips, and any other
        // value runs the body.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.KidChangeSwitch.<anonymous> (KidChangeSwitch.kt:70)")
            }
            // Horizontal padding is 20 dp per side and vertical padding is 12 dp per side, so the
            // horizontal padding totals 40 dp and the vertical padding totals 24 dp.
            val inputContentPadding = PaddingValues(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
            // The fixed key lets the remembered content lambda be matched to its slot on each
            // recomposition.
            val content = rememberComposableLambda(
                1278896740,
                KidChangeSwitchBoxContent(
                    isKid,
                    canChangeProfileType,
                    interactionSource,
                    onCheckedChange
                ),
                composer
            )
            // interactionSource is passed here and also captured in the content, so the box and
            // its checkbox share one instance.
            StringUtil.InputBox(
                modifier,
                interactionSource,
                inputContentPadding,
                content,
                composer,
                3072
            )
            // Paired with the guarded trace start above.
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }
}
