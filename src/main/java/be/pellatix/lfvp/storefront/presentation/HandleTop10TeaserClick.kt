package be.pellatix.lfvp.storefront.presentation

import arrow.core.raise.recover
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks.Metadata
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler.Action.GoToDetailPage
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel.Action

/**
 * Unlike My List, this has no edit-mode branch, so a click always navigates.
 */
internal suspend fun StorefrontViewModel.handleTop10TeaserClick(
    teaser: Swimlane.Top10.Teaser,
    verticalIndex: Int,
    horizontalIndex: Int,
    swimlane: Swimlane.Top10,
) {
    // Emitted before reporting, so navigation does not depend on the metadata mapping.
    _actions.emit(Action.TeaserClickAction(GoToDetailPage(teaser.detailId, null)))
    // The click is only reported when the swimlane maps to metadata
    recover({
        val callbacks = clickNotifier.callbacks
        val metadata: Metadata = clickNotifier.swimlaneToMetadataMapper(swimlane) ?: raise(Unit)
        callbacks.onTop10ItemClicked(verticalIndex, horizontalIndex, metadata, storefrontId, teaser.detailId)
    }) { }
}
