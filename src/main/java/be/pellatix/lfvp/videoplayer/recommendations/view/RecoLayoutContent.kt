/*
 * Stacks caller-supplied composable slots in a column: an optional dismiss button, then the tiny
 * player, then the label and the recommendations, which a weighted spacer pushes to the bottom.
 * Content only arranges these slots, so callers decide what each slot draws.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.resolve

/**
 * Column with the dismiss button (not on TV), the tiny player, the label
 * (at most [labelMaxWidth] wide) and the recommendations.
 */
class RecoLayoutContent(
    private val paddingModifier: Modifier,
    private val currentFormFactor: FormFactor,
    private val dismissButtonSlot: @Composable () -> Unit,
    private val tinyPlayerSlot: @Composable () -> Unit,
    private val labelMaxWidth: Float,
    private val recoSlot: @Composable (Boolean) -> Unit,
    private val labelSlot: @Composable () -> Unit,
) {
    @Composable
    fun Content() {
        Column(
            modifier = paddingModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Dismiss button + gap (not on TV)
            if (currentFormFactor != FormFactor.Tv) {
                dismissButtonSlot()
                Gap(20.dp)
            }
            tinyPlayerSlot()
            // Weight 1f makes this spacer take all the height the other children leave, so
            // everything after it sits at the bottom of the column.
            Spacer(Modifier.weight(1f))

            Gap(resolve({ 0.dp }, null, null, { 0.dp }))

            // widthIn comes before fillMaxWidth, so the box fills the available width up to
            // labelMaxWidth dp, and the label is centered inside it.
            Box(
                modifier = Modifier
                    .widthIn(max = labelMaxWidth.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                labelSlot()
            }

            Gap(resolve({ 0.dp }, null, null, { 0.dp }))

            recoSlot(true)
        }
    }
}
