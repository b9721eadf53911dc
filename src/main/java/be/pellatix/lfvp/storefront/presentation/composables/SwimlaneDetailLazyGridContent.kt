/*
 * Feeds the swimlane's teasers into a lazy grid: a single items call registers
 * content.teasers.size cells, each keyed by its teaserId. Every cell is drawn by one
 * SwimlaneDetailItemContent built from the same list.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LazyGridScopeImpl
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

class SwimlaneDetailLazyGridContent(
    private val content: SwimlaneDetailViewModel.ViewState.Content,
    private val isTv: Boolean,
    private val formFactor: FormFactor,
    private val viewModel: SwimlaneDetailViewModel,
    private val isEditing: Boolean,
) : (LazyGridScopeImpl) -> Unit {
    override fun invoke(pageLazyGridScope: LazyGridScopeImpl) {
        // The list is read once per invoke, and the key, per-index and content lambdas all index
        // into it, so index i refers to the same teaser in each of them.
        val teaserList = content.teasers
        // Off TV, each index and teaser map to formFactor.focusDirection for that teaser. On TV no
        // function is built, so the third items argument is null.
        val itemsIndexedInSnapItem = if (!isTv) {
            { index: Int, teaser: TeaserViewState.Detail -> formFactor.focusDirection(teaserId = teaser.teaserId, teaserIndex = index) }
        } else {
            null
        }
        // Keys come from teaserId alone, so two teasers with the same id get the same key.
        val keySelector = { _: Int, teaser: TeaserViewState.Detail -> teaser.teaserId }

        // Indexed items: each per-index lambda looks up its own teaser in the list.
        pageLazyGridScope.items(
            teaserList.size,
            { index: Int -> keySelector(index, teaserList[index]) },
            itemsIndexedInSnapItem?.let { span -> { index: Int -> span(index, teaserList[index]) } },
            { _: Int -> null },
            SwimlaneDetailItemContent(teaserList, pageLazyGridScope, viewModel, content, isEditing),
        )
    }
}
