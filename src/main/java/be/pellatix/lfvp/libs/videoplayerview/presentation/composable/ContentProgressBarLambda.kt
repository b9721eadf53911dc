/*
 * Holds one call to ContentProgressBar with every argument it took, including its two change-flag
 * words and its defaults mask, and makes that same call again when invoked with a Composer.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class ContentProgressBarLambda(
  private val playbackPosition: Double,
  private val duration: Double,
  private val canSeek: Boolean,
  private val modifier: Modifier,
  private val onSeekStarted: () -> Unit,
  private val onSeekEnded: (Double) -> Unit,
  private val onSeekProgressChanged: (Double) -> Unit,
  private val onClick: () -> Unit,
  private val showHandle: Boolean,
  private val cuePoints: List<Double>,
  private val seekThumbnails: List<PlayerState.SeekThumbnail>,
  private val changed: Int,
  private val changed1: Int,
  private val defaults: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, restartFlags: Int) {
    // Only the first flag word gets its lowest bit set. The second goes through updateChangedFlags
    // as captured, and defaults is passed on unchanged.
    val updatedFlags = updateChangedFlags(changed or 1)
    val updatedFlags1 = updateChangedFlags(changed1)
    ContentProgressBar(playbackPosition = playbackPosition, duration = duration, canSeek = canSeek, modifier = modifier, onSeekStarted = onSeekStarted, onSeekEnded = onSeekEnded, onSeekProgressChanged = onSeekProgressChanged, onClick = onClick, showHandle = showHandle, cuePoints = cuePoints, seekThumbnails = seekThumbnails, composer, updatedFlags, updatedFlags1, defaults)
  }
}
