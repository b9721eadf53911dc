package be.pellatix.lfvp.trending.presentation.viewstate

/**
 * The loading flag and the item list are independent, so items may be empty while loading.
 */
data class TrendingViewState(
    val loading: Boolean,
    val items: List<TrendingItemViewState>,
)
