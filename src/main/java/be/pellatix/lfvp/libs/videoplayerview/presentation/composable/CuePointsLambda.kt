/*
 * Holds one call to CuePoints with its cue positions, duration and bar height, and makes it again
 * when invoked with a Composer, after setting the lowest bit of the captured changed value.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp

private class CuePointsLambda(
  private val cuePoints: List<Double>,
  private val duration: Double,
  private val barHeight: Dp,
  private val changed: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, restartFlags: Int) {
    val updatedFlags = updateChangedFlags(changed or 1)
    CuePoints(cuePoints = cuePoints, duration = duration, barHeight = barHeight, composer, updatedFlags)
  }
}
