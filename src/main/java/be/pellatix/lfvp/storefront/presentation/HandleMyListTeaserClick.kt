package be.pellatix.lfvp.storefront.presentation

import arrow.core.raise.recover
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks.Metadata
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler.Action.GoToDetailPage
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel.Action

/**
 * Outside edit mode a click opens the detail page; while editing it only goes to the edit-mode
 * handler, with no navigation or click report.
 */
internal suspend fun StorefrontViewModel.handleMyListTeaserClick(
    teaser: Swimlane.MyList.Teaser,
    verticalIndex: Int,
    horizontalIndex: Int,
    swimlane: Swimlane.MyList,
) = if (_viewState.value.editing == null) {
    // Navigation is emitted first, so it happens even when the click cannot be reported.
    _actions.emit(Action.TeaserClickAction(GoToDetailPage(teaser.detailId, null)))
    // The click is only reported when the swimlane maps to metadata
    recover({
        val callbacks = clickNotifier.callbacks
        // raise ends the block early, and the empty fallback drops it without error.
        val metadata: Metadata = clickNotifier.swimlaneToMetadataMapper(swimlane) ?: raise(Unit)
        callbacks.onMyListItemClicked(horizontalIndex, verticalIndex, metadata, storefrontId, teaser.detailId)
    }) { }
} else {
    handleDeletion(clickNotifier.teaserInEditModeHandler.onMyListTeaserClicked(teaser))
}
