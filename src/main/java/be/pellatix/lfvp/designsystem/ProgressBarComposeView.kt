/*
 * An Android view that hosts the Compose ProgressBar. Content draws the bar from the progress
 * float of the Progress state it receives, using the supplied modifier; the view is built with a
 * defStyle of 0.
 */
package be.pellatix.lfvp.designsystem

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ProgressBarComposeView(
        context: Context,
        attrs: AttributeSet?
) : LfvpStateComposeView<ProgressBarComposeView.Progress>(context, attrs, 0) {

    class Progress(val progress: Float)

    @Composable
    override fun Content(state: Progress, modifier: Modifier) {
        ProgressBar(state.progress, modifier)
    }
}
