/*
 * Draws the player's content progress bar in Compose and handles seeking on it. ContentProgressBar
 * reads the is_tv boolean resource and passes all its arguments either to the mobile bar, which
 * seeks by pointer drag, or to the TV bar, which seeks by key events. Each bar keeps a remembered
 * controller and reads its isSeeking and seekProgress state on every composition. While a seek
 * runs, the drawn position is seekProgress times duration instead of the real playback position.
 * ContentProgressBarInnards then draws the track, the played part, the cue points and the handle,
 * and SeekThumbnails loads and places the image for the current progress.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.libs.common.R as CommonR
import kotlinx.coroutines.delay

/**
 * A seek thumbnail with the image it was loaded into.
 */
data class SeekThumbnailWithBitmap(
    val seekThumbnail: PlayerState.SeekThumbnail,
    val bitmap: ImageBitmap,
)

/**
 * This is the time in milliseconds that stopSeekingAfterTimeout waits before it calls stopSeeking.
 */
private const val STOP_SEEKING_TIMEOUT_MS = 1000L

/**
 * The progress bar of the content: where playback is, its cue points, and seeking: a drag on a
 * touch screen, the left and right keys on a TV. While seeking the bar follows the seek position
 * and shows the seek thumbnail of that position; the end of the seek reports it.
 */
@Composable
fun ContentProgressBar(
    playbackPosition: Double,
    duration: Double,
    canSeek: Boolean,
    modifier: Modifier = Modifier,
    onSeekStarted: () -> Unit = {},
    onSeekEnded: (Double) -> Unit = {},
    onSeekProgressChanged: (Double) -> Unit = {},
    onClick: () -> Unit = {},
    showHandle: Boolean = true,
    cuePoints: List<Double> = emptyList(),
    seekThumbnails: List<PlayerState.SeekThumbnail> = emptyList(),
) {
    // Both variants use this source: the mobile bar passes it to clickable and the TV bar passes
    // it to focusable. It is remembered so it lasts across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The variant is chosen from a resource, so a given device always gets the same one. Both
    // variants take the same twelve arguments in the same order.
    if (LocalContext.current.resources.getBoolean(CommonR.bool.is_tv)) {
        TvContentProgressBar(onSeekStarted, onSeekEnded, onSeekProgressChanged, onClick, interactionSource, modifier, canSeek, playbackPosition, duration, cuePoints, showHandle, seekThumbnails)
    } else {
        MobileContentProgressBar(onSeekStarted, onSeekEnded, onSeekProgressChanged, onClick, interactionSource, modifier, canSeek, playbackPosition, duration, cuePoints, showHandle, seekThumbnails)
    }
}

/**
 * On the touch variant, taps go to onClick through clickable. When canSeek is true, pointer input
 * also goes to awaitMobileSeekGestures.
 */
@Composable
fun MobileContentProgressBar(
    onSeekStarted: () -> Unit,
    onSeekEnded: (Double) -> Unit,
    onSeekProgressChanged: (Double) -> Unit,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    canSeek: Boolean,
    playbackPosition: Double,
    duration: Double,
    cuePoints: List<Double>,
    showHandle: Boolean,
    seekThumbnails: List<PlayerState.SeekThumbnail>,
) {
    // Each callback is wrapped in rememberUpdatedState, so the controller, created only once
    // below, calls the caller's latest lambdas rather than those from the first composition.
    val seekStarted by rememberUpdatedState(onSeekStarted)
    val seekEnded by rememberUpdatedState(onSeekEnded)
    val seekProgressChanged by rememberUpdatedState(onSeekProgressChanged)
    val clicked by rememberUpdatedState(onClick)
    // The gesture code reads the position through a lambda, so it sees the current playback
    // position even though pointerInput restarts only when duration changes.
    val position by rememberUpdatedState(playbackPosition)
    val controller = remember {
        MobileContentProgressBarController({ seekEnded(it) }, { seekProgressChanged(it) }, { seekStarted() }, { clicked() })
    }
    // Reading isSeeking.value here subscribes this composable, so starting or ending a seek
    // recomposes the bar.
    val seeking = controller.isSeeking.value
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .then(
                if (canSeek) {
                    // pointerInput is keyed on duration: a new duration cancels the running
                    // gesture coroutine and starts one that uses the new value.
                    Modifier.pointerInput(duration) { awaitMobileSeekGestures(controller, { position }, duration) }
                } else {
                    // A bar that can't seek still takes taps through clickable but gets no drag
                    // handling.
                    Modifier
                },
            ),
    ) {
        // While seeking, the fraction is turned back into seconds: seekProgress 0.25 with duration
        // 3600 is drawn at 900, and the real position is ignored until the seek ends.
        ContentProgressBarInnards(
            playbackPosition = if (seeking) controller.seekProgress.floatValue * duration else playbackPosition,
            duration = duration,
            canSeek = canSeek,
            barHeight = 4f,
            cuePoints = cuePoints,
            isSeeking = seeking,
            showHandle = showHandle,
            seekThumbnails = seekThumbnails,
        )
    }
}

/**
 * The key variant must be focusable to get key events. When canSeek is false, the &&
 * short-circuits and the handler returns false, so the key is not consumed.
 */
@Composable
fun TvContentProgressBar(
    onSeekStarted: () -> Unit,
    onSeekEnded: (Double) -> Unit,
    onSeekProgressChanged: (Double) -> Unit,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    canSeek: Boolean,
    playbackPosition: Double,
    duration: Double,
    cuePoints: List<Double>,
    showHandle: Boolean,
    seekThumbnails: List<PlayerState.SeekThumbnail>,
) {
    // These callbacks use the same rememberUpdatedState wrapping as the mobile bar, so the
    // controller, created once, always calls the newest ones.
    val seekStarted by rememberUpdatedState(onSeekStarted)
    val seekEnded by rememberUpdatedState(onSeekEnded)
    val seekProgressChanged by rememberUpdatedState(onSeekProgressChanged)
    val clicked by rememberUpdatedState(onClick)
    val controller = remember {
        TvContentProgressBarController({ seekEnded(it) }, { seekProgressChanged(it) }, { seekStarted() }, { clicked() })
    }
    val seeking = controller.isSeeking.value
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp)
            .onKeyEvent { canSeek && ContentProgressBarInputLambda(controller, playbackPosition, duration, 0).invoke(it) as Boolean }
            .focusable(interactionSource = interactionSource),
    ) {
        ContentProgressBarInnards(
            playbackPosition = if (seeking) controller.seekProgress.floatValue * duration else playbackPosition,
            duration = duration,
            canSeek = canSeek,
            barHeight = 4f,
            cuePoints = cuePoints,
            isSeeking = seeking,
            showHandle = showHandle,
            seekThumbnails = seekThumbnails,
        )
    }
}

/**
 * The bar itself: the played part, the cue points, the handle where a seekable bar is, and while
 * seeking the thumbnail of the seek position above it.
 */
@Composable
fun ContentProgressBarInnards(
    playbackPosition: Double,
    duration: Double,
    canSeek: Boolean,
    barHeight: Float,
    cuePoints: List<Double>,
    isSeeking: Boolean,
    showHandle: Boolean,
    seekThumbnails: List<PlayerState.SeekThumbnail>,
) {
    // Progress is clamped to 0..1, so position 4000 with duration 3600 gives about 1.11 and is
    // drawn as a full bar. progressSemantics reports that same clamped value to accessibility
    // services.
    val progress = divByOrZero(playbackPosition, duration).toFloat().coerceIn(0f, 1f)
    Box(modifier = Modifier.fillMaxWidth().height(16.dp).progressSemantics(progress)) {
        Canvas(modifier = Modifier.matchParentSize()) {
            val y = size.height / 2
            // barHeight is taken as dp, so 4f becomes 4 dp in pixels, and that stroke also sets
            // the radii of the cue points and the handle.
            val stroke = barHeight.dp.toPx()
            // The translucent full-width track is drawn first, then the opaque played part on top
            // of it, from the left edge to the progress point.
            drawLine(Color.White.copy(alpha = 0.3f), Offset(0f, y), Offset(size.width, y), stroke)
            drawLine(Color.White, Offset(0f, y), Offset(size.width * progress, y), stroke)
            // Each cue point is a yellow dot at its share of the width: a cue at 1800 in 3600 sits
            // in the middle.
            cuePoints.forEach { cuePoint ->
                drawCircle(Color.Yellow, stroke, Offset(size.width * divByOrZero(cuePoint, duration).toFloat(), y))
            }
            if (canSeek && showHandle) {
                // The handle radius is twice the stroke, or three times it while seeking, so a 4
                // dp bar has an 8 dp handle that grows to 12 dp.
                drawCircle(Color.White, stroke * if (isSeeking) 3 else 2, Offset(size.width * progress, y))
            }
        }
        // Thumbnails show only while seeking, and only when there is at least one thumbnail.
        SeekThumbnails(isSeeking && seekThumbnails.isNotEmpty(), seekThumbnails, progress, duration)
    }
}

/**
 * The thumbnail of the seek position, above it on the bar; it loads as the seek position moves.
 */
@Composable
fun SeekThumbnails(
    showSeekThumbnails: Boolean,
    seekThumbnails: List<PlayerState.SeekThumbnail>,
    actualProgress: Float,
    maxProgress: Double,
) {
    val context = LocalContext.current
    // This state is remembered before the early return, so the last loaded image is kept while the
    // bar is not seeking and is shown again until a new one loads.
    val seekThumbnailWithBitmap = remember { mutableStateOf<SeekThumbnailWithBitmap?>(null) }
    if (!showSeekThumbnails) return
    // The effect is keyed on progress and the list, so each move of the seek position cancels the
    // running load and starts one for the new progress.
    LaunchedEffect(actualProgress, seekThumbnails) {
        loadSeekThumbnail(seekThumbnails, context, actualProgress, maxProgress, seekThumbnailWithBitmap)
    }
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val width = 160.dp
        // The 160 dp thumbnail slides along the bar width minus its own width, so at progress 1
        // its right edge meets the bar's right edge; on a bar narrower than 160 dp it stays at 0.
        val x = ((maxWidth - width) * actualProgress).coerceAtLeast(0.dp)
        // It is moved up by its own 90 dp height plus 8 dp, so it sits 8 dp above the top of its
        // box.
        Box(modifier = Modifier.offset(x = x, y = -(90 + 8).dp).size(width, 90.dp)) {
            SeekThumbnailImage(seekThumbnailWithBitmap.value)
        }
    }
}

/**
 * Ends a key seek once no key has moved it for a while: the seek goes to its last position.
 */
internal suspend fun stopSeekingAfterTimeout(controller: TvContentProgressBarController, duration: Double) {
    // If the coroutine is cancelled during this delay, stopSeeking is never called from here.
    delay(STOP_SEEKING_TIMEOUT_MS)
    controller.stopSeeking(duration)
}

/**
 * A horizontal drag moves the seek position by the dragged share of the bar's width, within the
 * content.
 */
internal fun onSeekDrag(
    scope: PointerInputScope,
    controller: MobileContentProgressBarController,
    duration: Double,
): (PointerInputChange, Float) -> Unit = { change, dragAmount ->
    change.consume()
    controller.seekProgress.floatValue =
        (controller.seekProgress.floatValue + dragAmount / scope.size.width.coerceAtLeast(1)).coerceIn(0f, 1f)
    controller.onSeekPositionChanged(controller.seekProgress.floatValue * duration)
}
