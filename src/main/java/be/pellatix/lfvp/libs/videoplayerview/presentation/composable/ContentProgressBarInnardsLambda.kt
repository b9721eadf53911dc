/*
 * Holds one call to ContentProgressBarInnards with its position, duration, bar height, cue points,
 * seek state and thumbnails, and makes that call again whenever it is invoked with a Composer.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ContentProgressBarInnardsLambda(
  private val playbackPosition: Double,
  private val duration: Double,
  private val canSeek: Boolean,
  private val barHeight: Float,
  private val cuePoints: List<Double>,
  private val isSeeking: Boolean,
  private val showHandle: Boolean,
  private val seekThumbnails: List<PlayerState.SeekThumbnail>,
  private val changed: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, restartFlags: Int) {
    // The captured changed value gets its lowest bit set before updateChangedFlags; for example,
    // 0b0110 becomes 0b0111.
    val updatedFlags = updateChangedFlags(changed or 1)
    ContentProgressBarInnards(playbackPosition = playbackPosition, duration = duration, canSeek = canSeek, barHeight = barHeight, cuePoints = cuePoints, isSeeking = isSeeking, showHandle = showHandle, seekThumbnails = seekThumbnails, composer, updatedFlags)
  }
}
