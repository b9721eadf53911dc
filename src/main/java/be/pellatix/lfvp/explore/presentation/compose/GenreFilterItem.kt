/*
 * Draws a genre tile as a clickable Compose box that fills its parent, with the genre name placed
 * in the bottom-start corner.
 */
package be.pellatix.lfvp.explore.presentation.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState.GenreViewState

/** A genre (collection) tile: its name at the bottom start; a click opens the collection. */
@Composable
fun GenreFilterItem(
    state: GenreViewState,
    modifier: Modifier,
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit,
) {
    // The caller's modifier is applied first, so its size and padding come before fillMaxSize and
    // clickable. The click feedback comes from the current LocalIndication.
    Box(
        modifier
            .fillMaxSize()
            .clickable(interactionSource = interactionSource, indication = LocalIndication.current, onClick = onClick),
        contentAlignment = Alignment.BottomStart,
    ) {
        // The 8 dp padding keeps the name away from the tile's edges.
        Text(state.name, Modifier.padding(8.dp))
    }
}
