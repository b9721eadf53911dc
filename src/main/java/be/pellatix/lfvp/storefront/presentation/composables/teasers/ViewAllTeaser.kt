/*
 * Draws the tile that follows a row's last teaser. It is sized through gridConfig with the
 * teasers' own config so it matches their tiles. It is clickable without a ripple of its own,
 * while its interaction source is handed to Tile, and it shows a centred icon above the label
 * taken from the storefront's swimlane resources. As a LazyItemScope extension, it can only be
 * called from inside a lazy list's item content.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontComposeConfig
import be.pellatix.lfvp.storefront.presentation.composables.gridConfig
import be.pellatix.lfvp.storefront.presentation.storefrontResourceProvider

/**
 * The tile after a row's last teaser when the row has a detail grid: the view-all icon over its
 * label, sized by the grid config of the row's teasers; a click opens the grid.
 */
@Composable
internal fun LazyItemScope.ViewAllTeaser(config: StorefrontComposeConfig.StorefrontGrid.Config, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val interactionSource = remember { MutableInteractionSource() }
    val resources = storefrontResourceProvider.swimlane
    // gridConfig is applied before clickable, so the clickable area is the tile at its configured
    // size.
    Tile(
        modifier = modifier.gridConfig(config).clickable(interactionSource, indication = null, onClick = onClick),
        alignment = Alignment.Center,
        interactionSource = interactionSource,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The icon has no content description, so the label text is what accessibility
            // services read.
            Image(painterResource(resources.viewAllIcon), contentDescription = null)
            Text(stringResource(resources.viewAllLabel))
        }
    }
}
