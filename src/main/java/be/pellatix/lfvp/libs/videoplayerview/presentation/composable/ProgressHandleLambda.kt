/*
 * Holds one call to ProgressHandle with its seek and display flags and sizes, and makes it again
 * when invoked with a Composer, after setting the lowest bit of the captured changed value.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ProgressHandleLambda(
  private val canSeek: Boolean,
  private val showHandle: Boolean,
  private val barWidth: Float,
  private val handleWidth: Float,
  private val handleHeight: Float,
  private val changed: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, restartFlags: Int) {
    val updatedFlags = updateChangedFlags(changed or 1)
    ProgressHandle(canSeek = canSeek, showHandle = showHandle, barWidth = barWidth, handleWidth = handleWidth, handleHeight = handleHeight, composer, updatedFlags)
  }
}
