/*
 * Handles a tap on a coming-soon teaser by first emitting a go-to-detail-page action, then
 * reporting the click through the notifier's callbacks with both indices and the storefront id.
 */
package be.pellatix.lfvp.storefront.presentation

import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler

internal suspend fun StorefrontViewModel.onComingSoonTeaserClicked(
    teaser: Swimlane.ComingSoon.Teaser,
    verticalIndex: Int,
    horizontalIndex: Int,
    swimlane: Swimlane.ComingSoon,
) {
    // The action is built straight from the teaser's detail id, not through
    // swimlaneItemClickHandler as on the banner path.
    val action = SwimlaneItemClickHandler.Action.GoToDetailPage(teaser.detailId, null)
    _actions.emit(StorefrontViewModel.Action.TeaserClickAction(action))
    // Nothing is reported when the swimlane has no metadata
    either<Unit, Unit> {
        // A null mapping raises Unit, which ends the either block before the callback runs, and
        // the resulting Either is discarded.
        val metadata = ensureNotNull(clickNotifier.swimlaneToMetadataMapper(swimlane)) { }
        clickNotifier.callbacks.onDefaultSwimlaneItemClicked(
            verticalIndex,
            horizontalIndex,
            metadata,
            storefrontId,
            teaser.detailId,
        )
    }
}
