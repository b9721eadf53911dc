/*
 * Draws the content progress bar inside a composable slot. The captured callbacks, interaction
 * source, modifier, seek state, cue points and thumbnails go unchanged to TvContentProgressBar or
 * MobileContentProgressBar, as chosen by variant. Each branch first checks whether the work can be
 * skipped. Only when it cannot does it call the bar, wrapped in a trace section if tracing is on.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

// A variant of 0 shows the mobile progress bar, any other value the TV one.
private class ContentProgressBarContentLambda(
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
  override fun invoke(composer: Composer, changed: Int) {
    if (variant != 0) {
      // The body runs unless the low two bits of changed equal 0b10 while the composer is
      // skipping. For example, changed 0b0110 masks to 0b10, so with skipping true, skipToGroupEnd
      // keeps what was composed before.
      if (changed 
        and 0b0011 != 0b0010 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(-2069149405,
              -1, 
              -1,
              "be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ContentProgressBar.<anonymous> (ContentProgressBar.kt:101)")
        }
        // The callee always gets the same fixed flag value, whatever changed held, so nothing from
        // changed reaches it.
        TvContentProgressBar(onSeekStarted, onSeekEnded, onSeekProgressChanged, onClick, interactionSource, modifier, canSeek, playbackPosition, duration, cuePoints, showHandle, seekThumbnails, composer, 0b0110000000000000)
        if (isTraceInProgress()) {
          traceEventEnd()
        } 
      } else composer.skipToGroupEnd() 
    } else {
      // The skip rule is the same as in the TV branch.
      if (changed 
        and 0b0011 != 0b0010 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(-2069149405,
              -1, 
              -1,
              "be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ContentProgressBar.<anonymous> (ContentProgressBar.kt:85)")
        }
        MobileContentProgressBar(onSeekStarted, onSeekEnded, onSeekProgressChanged, onClick, interactionSource, modifier, canSeek, playbackPosition, duration, cuePoints, showHandle, seekThumbnails, composer, 0b0110000000000000)
        if (isTraceInProgress()) {
          traceEventEnd()
        } 
      } else composer.skipToGroupEnd() 
    }
  }
}
