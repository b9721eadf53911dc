/*
 * Restarts the GapKt.PositionFocusedItemInLazyLayout overload that takes a String, an Orientation,
 * two floats and content. The composer's changed argument is ignored, and value5 with its lowest
 * bit set becomes the changed flags.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl

class PositionFocusedItemLambda2(val value0: String, val value1: Orientation, val value2: Float, val value3: Float, val value4: ComposableLambdaImpl, val value5: Int) : Function2<ComposerImpl, Int, Unit> {
override fun invoke(part0: ComposerImpl, part1: Int) {
  val updateChangedFlags = Updater.updateChangedFlags(value5 or 1)
  GapKt.PositionFocusedItemInLazyLayout(value0, value1, value2, value3, value4, part0, updateChangedFlags)
  }
}
