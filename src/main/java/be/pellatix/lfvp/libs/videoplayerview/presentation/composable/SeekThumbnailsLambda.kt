/*
 * Holds one call to SeekThumbnails with the thumbnail list, the visibility flag and the current
 * and maximum progress. It makes that call again when invoked with a Composer, after setting the
 * lowest bit of the captured changed value.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class SeekThumbnailsLambda(
  private val showSeekThumbnails: Boolean,
  private val seekThumbnails: List<PlayerState.SeekThumbnail>,
  private val actualProgress: Float,
  private val maxProgress: Double,
  private val changed: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, restartFlags: Int) {
    val updatedFlags = updateChangedFlags(changed or 1)
    SeekThumbnails(showSeekThumbnails = showSeekThumbnails, seekThumbnails = seekThumbnails, actualProgress = actualProgress, maxProgress = maxProgress, composer, updatedFlags)
  }
}
