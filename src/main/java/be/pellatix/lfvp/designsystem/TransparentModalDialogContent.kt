package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag

/**
 * A full-screen modal body: the background colour fills the screen, the background image stands at
 * its alignment and the content is drawn on top, tagged with [testTag] when one is given.
 */
@Composable
fun TransparentModalDialogContent(
    backgroundImageUrl: String,
    backgroundImageAlignment: Alignment,
    backgroundColor: Brush,
    testTag: String?,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor.getColor())) {
        RemoteImage(
            url = backgroundImageUrl,
            modifier = Modifier.fillMaxHeight().align(backgroundImageAlignment),
            contentScale = ContentScale.FillHeight,
            alignment = backgroundImageAlignment,
        )
        Box(modifier = if (testTag != null) Modifier.fillMaxSize().testTag(testTag) else Modifier.fillMaxSize()) {
            content()
        }
    }
}
