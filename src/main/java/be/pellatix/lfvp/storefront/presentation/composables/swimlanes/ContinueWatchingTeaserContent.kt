/*
 * Renders one continue-watching teaser inside a lazy list row. invoke runs once per item with the
 * list's scope, index, teaser and modifier. It asks currentEditingSwimlaneProvider whether this
 * lane is being edited and sizes the item from the continue-watching grid config. It then binds
 * the index and teaser into the click, metadata-click and focus callbacks so the owner knows which
 * item fired.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.storefront.presentation.composables.teasers.ContinueWatchingTeaser
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.storefront.presentation.composables.currentEditingSwimlaneProvider
import be.pellatix.lfvp.storefront.presentation.composables.itemsWidthSizedBy
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

internal class ContinueWatchingTeaserContent(
    private val swimlane: Swimlane.ContinueWatching,
    private val onTeaserClicked: (Int, TeaserViewState.ContinueWatching) -> Unit,
    private val onMetadataClicked: (TeaserViewState.ContinueWatching) -> Unit,
    private val onTeaserFocused: (TeaserViewState.ContinueWatching) -> Unit,
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        teaser: TeaserViewState.ContinueWatching,
        modifier: Modifier,
    ) {
        ContinueWatchingTeaser(
            viewState = teaser,
            editing = currentEditingSwimlaneProvider.isEditing(swimlane.id),
            onTeaserClicked = { onTeaserClicked(index, teaser) },
            onTeaserMetadataClicked = { onMetadataClicked(teaser) },
            modifier = with(lazyItemScope) {
                // Width comes from the configured number of continue-watching items, resolved and
                // turned into a Float; the call sits inside with(lazyItemScope) so
                // itemsWidthSizedBy can use the item scope.
                modifier.itemsWidthSizedBy(
                    storefrontComposeConfigProvider.grid.continueWatching.amountOfItems.resolve()
                        .toFloat(),
                )
            },
            onItemFocused = { onTeaserFocused(teaser) }
        )
    }
}
