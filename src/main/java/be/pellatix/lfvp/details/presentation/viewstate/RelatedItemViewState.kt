/*
 * Holds the display data for one related item, keyed by id for list diffing.
 */
package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

data class RelatedItemViewState(
    override val id: String,
    val thumbnailUrl: String?,
    val thumbnailOverlayUrl: String?,
    val showTitle: Boolean,
    val title: String,
) : ViewStateDiffable
