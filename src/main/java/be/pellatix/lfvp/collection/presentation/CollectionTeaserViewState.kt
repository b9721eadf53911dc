/*
 * Holds what one collection teaser displays. The id overrides ViewStateDiffable's, and the overlay
 * image and coming-soon style may be null.
 */
package be.pellatix.lfvp.collection.presentation

import be.pellatix.lfvp.uicomponents.teaser.model.TeaserComingSoonStyle
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

data class CollectionTeaserViewState(
    override val id: String,
    val title: String,
    val imageUrl: String,
    val overlayImageUrl: String?,
    val comingSoon: TeaserComingSoonStyle?
) : ViewStateDiffable
