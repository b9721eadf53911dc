/*
 * Places each measured cue marker at its position's share of the bar width, centred on that spot
 * and in the bar's height.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

private class CuePointsLayoutLambda(
  private val placements: ArrayList<Pair<Double, Placeable>>,
  private val duration: Double,
  private val constraints: Long
) : Function1<Placeable.PlacementScope, Unit> {
  override fun invoke(scope: Placeable.PlacementScope) {
    for ((position, placeable) in placements) {
      // For example, fraction 0.25, max width 1000 and a marker 8 wide give x 246; a max height of
      // 20 gives y 6.
      val fraction = divByOrZero(position, duration)
      // Center each cue point on its position along the bar
      val x = (Constraints(constraints).maxWidth * fraction).toInt() - placeable.width / 2
      val y = Constraints(constraints).maxHeight / 2 - placeable.height / 2
      with(scope) {
        placeable.place(x, y)
      }
    }
  }
}
