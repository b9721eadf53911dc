/*
 * Groups the search teaser states; a landscape teaser is diffed by its id and mapped to the shared
 * UI teaser model.
 */
package be.pellatix.lfvp.search.presentation.viewstate

import be.pellatix.lfvp.uicomponents.teaser.model.Teaser
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

object SearchTeaserViewState {
    data class Landscape(
        override val id: String,
        val title: String,
        val targetId: String,
        val imageUrl: String,
        val overlayImageUrl: String?
    ) : ViewStateDiffable {
        fun toUITeaser(): Teaser {
            // Both image URLs go into one Teaser.ImageUrl, and targetId is left out.
            return Teaser(
                id,
                title,
                Teaser.ImageUrl(imageUrl, overlayImageUrl),
                null
            )
        }
    }

}
