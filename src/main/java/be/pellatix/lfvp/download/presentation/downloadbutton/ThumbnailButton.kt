/*
 * Draws one of three thumbnail controls, chosen by the state's type. The two icon states differ
 * only in size, 40 dp against 32 dp, and both call onIconClick. The download state draws a 32 dp
 * progress ring that calls onDownloadIconClick instead.
 */
package be.pellatix.lfvp.download.presentation.downloadbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.download.presentation.DownloadSection.ThumbnailButtonState

/**
 * The button on a download's thumbnail: a delete, play or retry icon, or the progress of a running
 * download.
 */
@Composable
fun ThumbnailButton(
    state: ThumbnailButtonState,
    modifier: Modifier,
    onIconClick: () -> Unit,
    onDownloadIconClick: () -> Unit,
) {
    when (state) {
        is ThumbnailButtonState.PrimaryIcon -> Image(
            painterResource(state.icon), null, modifier.size(40.dp).clickable(onClick = onIconClick),
        )
        is ThumbnailButtonState.SecondaryIcon -> Image(
            painterResource(state.icon), null, modifier.size(32.dp).clickable(onClick = onIconClick),
        )
        is ThumbnailButtonState.DownloadIcon -> {
            // Only a Downloading state carries progress, so every other download state draws an
            // empty ring at 0.
            val viewState = state.downloadViewState
            val progress = (viewState as? DownloadViewState.Downloading)?.progress ?: 0
            // The status text becomes the content description of the box, and a null status text
            // gives an empty one.
            Box(
                modifier.size(32.dp).clickable(onClick = onDownloadIconClick)
                    .semantics { contentDescription = viewState.statusText.orEmpty() },
                contentAlignment = Alignment.Center,
            ) {
                // Progress here is a whole percentage, and dividing by 100f gives the 0 to 1
                // fraction the indicator takes; 46 draws 0.46 of the ring.
                CircularProgressIndicator(progress = { progress / 100f })
            }
        }
    }
}
