/*
 * Calls the TV or mobile progress bar again with a fixed set of captured arguments and a Composer,
 * chosen by variant. Unlike the content wrapper, it has no skip check and no tracing, so it always
 * calls through. Its flags come from one fixed constant passed through updateChangedFlags.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// A variant of 0 restarts the mobile progress bar, any other value the TV one.
private class ContentProgressBarDispatchLambda(
  private val onSeekStarted: () -> Unit,
  private val onSeekEnded: (Double) -> Unit,
  private val onSeekProgressChanged: (Double) -> Unit,
  private val onClick: () -> Unit,
  private val interactionSource: MutableInteractionSource,
  private val modifier: Modifier,
  private val canSeek: Boolean,
  private val playbackPosition: Double,
  private val duration: Double,
  private val cuePoints: List<Double>,
  private val showHandle: Boolean,
  private val seekThumbnails: List<PlayerState.SeekThumbnail>,
  private val variant: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, restartFlags: Int) {
    if (variant != 0) {
      // Both branches build the flags the same way; only the callee differs.
      val tvFlags = updateChangedFlags(0b0110000000000001)
      TvContentProgressBar(onSeekStarted, onSeekEnded, onSeekProgressChanged, onClick, interactionSource, modifier, canSeek, playbackPosition, duration, cuePoints, showHandle, seekThumbnails, composer, tvFlags)
    } else {
      val mobileFlags = updateChangedFlags(0b0110000000000001)
      MobileContentProgressBar(onSeekStarted, onSeekEnded, onSeekProgressChanged, onClick, interactionSource, modifier, canSeek, playbackPosition, duration, cuePoints, showHandle, seekThumbnails, composer, mobileFlags)
    }
  }
}
