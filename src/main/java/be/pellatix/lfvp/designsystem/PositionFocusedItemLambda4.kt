/*
 * Restarts the GapKt.PositionFocusedItemInLazyLayout overload that takes two floats, a callback
 * and content. The incoming changed value is unused; value4 with its low bit set supplies the
 * flags.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl

class PositionFocusedItemLambda4(val value0: Float, val value1: Float, val value2: Function0<Unit>, val value3: ComposableLambdaImpl, val value4: Int) : Function2<ComposerImpl, Int, Unit> {
override fun invoke(part0: ComposerImpl, part1: Int) {
  val updateChangedFlags = Updater.updateChangedFlags(value4 or 1)
  GapKt.PositionFocusedItemInLazyLayout(value0, value1, value2, value3, part0, updateChangedFlags)
  }
}
