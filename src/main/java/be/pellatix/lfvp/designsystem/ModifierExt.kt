package be.pellatix.lfvp.designsystem

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

fun Modifier.foreground(brush: androidx.compose.ui.graphics.Brush): Modifier = composed {
    drawWithContent {
        // The brush is drawn after the content, so it covers it.
        drawContent()
        drawRect(brush = brush)
    }
}

fun Modifier.testTag(tag: String): Modifier {
    return semantics { testTag = tag }
}
