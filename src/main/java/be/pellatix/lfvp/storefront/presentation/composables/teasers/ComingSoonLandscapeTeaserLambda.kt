/*
 * Renders a coming-soon teaser as a landscape image tile. The class holds the teaser state, the
 * lazy list item scope and an interaction source, and its composable invoke draws one TeaserImage
 * sized by the coming-soon landscape grid entry of storefrontComposeConfigProvider.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.storefront.presentation.composables.gridConfig
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState.ComingSoon

internal class ComingSoonLandscapeTeaserLambda(
    private val teaser: ComingSoon,
    private val lazyItemScope: LazyItemScope,
    private val interactionSource: MutableInteractionSource,
) {
    @Composable
    fun invoke(boxScope: BoxScope) {
        TeaserImage(
            title = teaser.title,
            imageUrl = teaser.imageUrl,
            modifier = with(lazyItemScope) {
                // Runs with lazyItemScope as the receiver, so gridConfig is applied from the lazy
                // item scope; the grid entry is the only difference from the portrait lambda.
                Modifier.gridConfig(storefrontComposeConfigProvider.grid.comingSoonLandscape)
            },
            overlayImageUrl = teaser.overlayImageUrl,
            interactionSource = interactionSource,
        )
    }
}
