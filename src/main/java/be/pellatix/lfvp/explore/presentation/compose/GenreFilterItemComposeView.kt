/*
 * Renders each GenreViewState handed to the base view with GenreFilterItem. Taps inside the
 * composable are routed back through the view's performClick, so a View OnClickListener set on
 * this view fires.
 */
package be.pellatix.lfvp.explore.presentation.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState.GenreViewState

class GenreFilterItemComposeView(
    context: Context,
    attrs: AttributeSet?
) : LfvpStateComposeView<GenreViewState>(context, attrs, 0) {
    @Composable
    override fun Content(state: GenreViewState, modifier: Modifier) {
        GenreFilterItem(
            state,
            modifier,
            null,
            this::performClick
        )
    }
}
