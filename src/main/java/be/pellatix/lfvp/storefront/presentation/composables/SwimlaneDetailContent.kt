/*
 * Renders a swimlane's detail screen from the view model's state. Nothing is drawn until that
 * state is Content; after that, a header row appears above a fixed-column grid of the swimlane's
 * teasers. Back navigation goes through the fragment's NavController, and the edit button calls
 * the view model's onEditClicked. A tile tap reports the teaser to teaserSelected with its grid
 * position and the swimlane's id and type. The state is read from the passed State, so any change
 * to it recomposes the screen.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.Tile
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import be.pellatix.lfvp.storefront.presentation.isEditing
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * The 'view all' grid of a swimlane: a bar with its title (back, and edit for continue watching),
 * then its teasers, as many a row as the landscape grid of the form factor holds.
 */
@Composable
internal fun SwimlaneDetailContent(
    applicationContext: StorefrontContext,
    vm: SwimlaneDetailViewModel,
    fragment: SwimlaneDetailFragment,
    viewState: State<SwimlaneDetailViewModel.ViewState>,
) {
    // Any state other than Content, for example while loading, composes nothing at all, not even
    // the header.
    val content = viewState.value as? SwimlaneDetailViewModel.ViewState.Content ?: return
    // There is always at least one column: a resolved amount of 0 or below still gives a
    // one-column grid, and toInt drops any fraction.
    val columns = storefrontComposeConfigProvider.grid.regularLandscape.amountOfItems.resolve().toInt().coerceAtLeast(1)
    Column(modifier = Modifier.fillMaxSize().testTag("swimlane_detail")) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { fragment.findNavController().navigateUp() }) { Text("<") }
            // weight(1f) lets the title take the leftover width, which pushes the edit button to
            // the end of the row.
            Text(content.title, modifier = Modifier.padding(vertical = 12.dp).weight(1f))
            // An empty teaser list, or one without any continue-watching teasers, shows no edit
            // button.
            if (content.teasers.any { it is TeaserViewState.ContinueWatching }) {
                TextButton(onClick = vm::onEditClicked, modifier = Modifier.testTag("swimlane_detail_edit")) {
                    // Shows a check mark while the state reports editing and a pencil otherwise.
                    Text(if (viewState.value.isEditing()) "✓" else "✎")
                }
            }
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Keys are teaser ids, so they must be unique within the list, because the lazy grid
            // rejects a repeated key.
            itemsIndexed(content.teasers, key = { _, teaser -> teaser.id }) { index, teaser ->
                Tile(teaser.title, teaser.imageUrl) {
                    // index is the teaser's position in content.teasers, for example 0 for the
                    // first tile.
                    vm.teaserSelected(
                        teaserId = teaser.id,
                        teaserIndex = index,
                        swimlaneId = content.swimlaneConfiguration.swimlaneId,
                        swimlaneType = content.swimlaneConfiguration.swimlaneType,
                    )
                }
            }
        }
    }
}
