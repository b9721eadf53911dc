/*
 * Restarts GapKt.PositionFocusedItemInLazyLayout with the stored float, content and defaults
 * value4. The composer's changed argument is ignored; value3 is passed with its low bit set.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl

class PositionFocusedItemLambda0(val value0: Float, val value2: ComposableLambdaImpl, val value3: Int, val value4: Int) : Function2<ComposerImpl, Int, Unit> {
override fun invoke(part0: ComposerImpl, part1: Int) {
  val updateChangedFlags = Updater.updateChangedFlags(this.value3 or 1)
  GapKt.PositionFocusedItemInLazyLayout(this.value0, this.value2, part0, updateChangedFlags, this.value4)
  }
}
