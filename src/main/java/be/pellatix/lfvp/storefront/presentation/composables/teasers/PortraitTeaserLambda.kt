/*
 * Draws a default teaser as a portrait tile by passing its title, image and overlay URLs and the
 * interaction source straight to TeaserImage, without a modifier.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState.Default

internal class PortraitTeaserLambda(
    private val teaser: Default,
    private val interactionSource: MutableInteractionSource,
) {
    @Composable
    fun invoke(boxScope: BoxScope) {
        // No sizing modifier is passed here, unlike the coming-soon lambdas, which apply a grid
        // entry.
        TeaserImage(
            title = teaser.title,
            imageUrl = teaser.imageUrl,
            overlayImageUrl = teaser.overlayImageUrl,
            interactionSource = interactionSource,
        )
    }
}
