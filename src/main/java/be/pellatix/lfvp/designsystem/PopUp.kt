/*
 * Draws a modal over the whole screen. An outer box fills it with the overlay colour, handles keys
 * and insets by the modal margin. It centres an inner box with rounded corners and the dark
 * background that holds the content. The caller's modifier goes to the inner box only.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp

/**
 * A TV pop-up over the whole screen: the content on the dark modal background, over the default
 * overlay; back (its key press, not its release) dismisses it.
 */
@Composable
fun PopUp(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val dictionary = lfvpStyleDictionary
    // Keyed on the callback, so a new onDismissRequest gets a fresh handler. Events other than
    // KeyDown short-circuit to false and are left unconsumed.
    val dismissHandler = remember(onDismissRequest) { PopUpDismissHandler(0, onDismissRequest) }
    // Padding comes after the background and key handling, so the overlay also covers the margin.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(dictionary.modalDefaultOverlayColor.getColor())
            .onKeyEvent { it.type == KeyEventType.KeyDown && dismissHandler(it) }
            .padding(dictionary.modalMargin.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(dictionary.modalBorderRadius.dp))
                .background(dictionary.modalDarkBackgroundColor.getColor()),
            content = content,
        )
    }
}
