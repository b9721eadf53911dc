/*
 * Keeps shared state holding the thumbnail for the current seek time together with its loaded
 * bitmap. It returns early when no thumbnail matches or the match is already stored, and it leaves
 * the state as it was if no bitmap comes back.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asImageBitmap
import be.pellatix.lfvp.designsystem.rememberRemoteImage
import coil3.toBitmap

internal suspend fun loadSeekThumbnail(
  seekThumbnails: List<PlayerState.SeekThumbnail>,
  context: Context,
  actualProgress: Float,
  maxProgress: Double,
  seekThumbnailWithBitmap: MutableState<SeekThumbnailWithBitmap?>
) {
  // Both ends of the range are inclusive. For example, maxProgress 600 and actualProgress 0.25
  // give 150, which matches a thumbnail running from 140 to 160; on a shared boundary, the earlier
  // list entry wins.
  val seekThumbnail =
    seekThumbnails.firstOrNull { it.start <= maxProgress * actualProgress && maxProgress * actualProgress <= it.end }
  if (seekThumbnail == null || seekThumbnail == seekThumbnailWithBitmap.value?.seekThumbnail) {
    return
  }

  val bitmap = rememberRemoteImage(context, seekThumbnail.url)?.image?.toBitmap()
  if (bitmap != null) {
    seekThumbnailWithBitmap.value =
      SeekThumbnailWithBitmap(seekThumbnail, bitmap.asImageBitmap())
  }
}
