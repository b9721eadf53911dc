/*
 * Renders the Buttons view state through DetailButtons inside a state-driven compose view, routing
 * each click to a handler property that the owner assigns after construction. Each handler
 * defaults to a no-op, so clicks before assignment do nothing. The back action always goes to
 * handleBackDispatcher instead of a settable handler.
 */
package be.pellatix.lfvp.details.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import be.pellatix.lfvp.details.domain.Button
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState

internal class DetailButtonsComposeView(
    context: Context,
    attrs: AttributeSet?
) : LfvpStateComposeView<SectionViewState.Buttons>(context, attrs, 0) {

    internal var downloadButtonRenderer: DownloadButtonRenderer? = null
    internal var playButtonClicked: (SectionViewState.Buttons.Button.Play) -> Unit = { }
    internal var myListButtonClicked: () -> Unit = { }
    internal var upsellButtonClicked: () -> Unit = { }
    internal var downloadButtonClicked: () -> Unit = { }
    internal var trailerButtonClicked: (SectionViewState.Buttons.TrailerButton) -> Unit = { }
    internal var tvodUpsellButtonClicked: (Button.TvodUpsell) -> Unit = { }
    internal var shareButtonClicked: (SectionViewState.Buttons.ShareButton) -> Unit = { }

    @Composable
    override fun Content(state: SectionViewState.Buttons, modifier: Modifier) {
        // The tvod-upsell and trailer handlers are wrapped in lambdas that read the property on
        // each click, so a later reassignment takes effect at once. The other handlers are passed
        // as the values held at composition.
        DetailButtons(
            state,
            modifier,
            downloadButtonRenderer,
            playButtonClicked,
            { tvodUpsellButtonClicked(it) },
            { handleBackDispatcher() },
            myListButtonClicked,
            { trailerButtonClicked(it) },
            upsellButtonClicked,
            downloadButtonClicked,
            shareButtonClicked
        )
    }

    // Left/right focus stays on this view.
    override fun focusSearch(focused: View?, direction: Int): View? {
        // Returning this instead of delegating means the search offers no other view for left or
        // right. Up and down still search through super as usual.
        return if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
            this
        } else {
            super.focusSearch(focused, direction)
        }
    }

}
