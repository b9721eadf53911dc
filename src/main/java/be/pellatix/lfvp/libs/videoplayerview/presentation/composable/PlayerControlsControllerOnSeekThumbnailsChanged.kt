/*
 * Picks at most 25 seek thumbnails, spread evenly over the list, and preloads their images one by
 * one with a 750 ms pause before each.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.appcompat.view.ContextThemeWrapper
import be.pellatix.lfvp.designsystem.preloadImage
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun preloadSeekThumbnails(
    context: ContextThemeWrapper,
    seekThumbnails: List<PlayerState.SeekThumbnail>,
) {
    val urls = buildSet<String> {
        val maxImages = 25
        // With 100 thumbnails the interval is 4.0, so indexes 0, 4, …, 96 are picked.
        val chosenThumbnails = if (seekThumbnails.size > maxImages) {
            val intervalBetweenImages = seekThumbnails.size / maxImages.toDouble()
            List(maxImages) { i -> seekThumbnails[(i * intervalBetweenImages).toInt()] }
        } else {
            seekThumbnails
        }
        // Collecting into a set drops duplicate URLs, so fewer than 25 images may load.
        chosenThumbnails.forEach { add(it.url) }
    }

    urls.forEach { url ->
        delay(duration = 750.milliseconds)
        preloadImage(context, url, true)
    }
}
