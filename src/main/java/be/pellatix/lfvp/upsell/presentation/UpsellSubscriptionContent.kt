/*
 * Draws one upsell subscription card in Compose. The card is a rounded panel filled with the given
 * brush, containing a header chosen by its subtype, a thin divider, and one row per selling point.
 * Colours and typography come from the passed StyleDictionary. The view state's highlighted flag
 * is not read here.
 */
package be.pellatix.lfvp.upsell.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.Brush
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.toComposeBrush

@Composable
fun UpsellSubscriptionContent(
    background: Brush,
    viewState: UpsellSubscriptionViewState,
    dictionary: StyleDictionary,
) {
    // Merging descendants lets accessibility services read the whole card as one node. Clipping
    // before the background keeps the brush inside the 8dp rounded corners, and applying padding
    // last insets the content by 16dp.
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = true) {}
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(background.toComposeBrush())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both branches end with a gap before the divider. A title gets 8dp above it and 24dp
        // below, while a logo gets only 16dp below.
        when (viewState.header) {
            is UpsellHeader.Title -> {
                Gap(8.dp)
                Text(
                    text = viewState.header.name,
                    style = dictionary.baseTypographyTitleLevel8,
                )
                Gap(24.dp)
            }

            is UpsellHeader.Logo -> {
                // The header's name doubles as the logo's content description, so screen readers
                // still announce which logo is shown.
                RemoteImage(
                    url = viewState.header.logoUrl,
                    modifier = Modifier.height(64.dp),
                    contentDescription = viewState.header.name,
                )
                Gap(16.dp)
            }
        }
        // A full-width 2dp strip in the fade colour serves as the divider between the header and
        // the selling points.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(dictionary.baseColorUiFade5.getColor(), RectangleShape),
        )
        Gap(16.dp)
        // Each point is followed by a 4dp gap, including the last one. An empty list leaves only
        // the 16dp gap after the divider.
        viewState.uniqueSellingPoints.forEach {
            UniqueSellingPoint(it)
            Gap(4.dp)
        }
    }
}
