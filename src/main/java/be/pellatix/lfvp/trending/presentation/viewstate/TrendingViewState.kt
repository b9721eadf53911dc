package be.pellatix.lfvp.trending.presentation.viewstate

import be.pellatix.vtmgo.features.trending.VtmGoTrendingResourceProvider

/**
 * The loading flag and the item list are independent, so items may be empty while loading.
 */
data class TrendingViewState(
    val loading: Boolean,
    val items: List<TrendingItemViewState>,
) {
    /** The toolbar's action: search. */
    val actionButtonIcon: Int get() = VtmGoTrendingResourceProvider.searchIcon
    val actionButtonIconDescription: Int get() = VtmGoTrendingResourceProvider.searchLabel

    /** The first load shows the progress bar over a scrim; a reload with items on screen shows the pull-to-refresh spinner. */
    val isBusy: Boolean get() = loading && items.isEmpty()
    val isScrimVisible: Boolean get() = isBusy
    val isSwipeRefreshing: Boolean get() = loading && items.isNotEmpty()
    val isSwipeRefreshEnabled: Boolean get() = !isBusy
    val isEmpty: Boolean get() = !loading && items.isEmpty()
}
