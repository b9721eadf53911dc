package be.pellatix.lfvp.trending.repo

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.trending.domain.TrendingDetail
import be.pellatix.lfvp.trending.domain.TrendingItem
import be.pellatix.lfvp.trending.domain.TrendingPage

class DefaultTrendingRepository(
    private val networkDataSource: TrendingNetworkDataSource,
    val localDataSource: TrendingLocalDataSource,
) {

    /**
     * On success the result replaces the locally held page. A failure leaves the previous local
     * value untouched.
     */
    suspend fun fetchFilteredFromNetwork(season: String) = networkDataSource
        .fetchFilteredTrendingData(season)
        .onRight { data -> localDataSource.page = data }

    suspend fun fetchFromNetwork(continuationToken: String?) = networkDataSource
        .fetchTrendingData(continuationToken)
        .onRight { data -> localDataSource.page = data }

    /**
     * Returns null when nothing is held locally or no item has this id.
     */
    suspend fun findById(id: String): TrendingItem? = localDataSource.page
        ?.items
        ?.find { it.id == id }

    /**
     * A page-level detail is returned whenever present, before any item is searched. Items are
     * matched on their linked detail id.
     */
    suspend fun findDetailsById(detailId: String): TrendingDetail? {
        val trending = localDataSource.page
        return trending?.detail ?: trending?.items
            ?.find { item -> item.linkedDetail.id == detailId }
            ?.linkedDetail
    }

    /**
     * With nothing held locally, an empty page is written back. Calling twice with the same id
     * restores the original flags.
     */
    suspend fun toggleMyListForDetailIdInLocal(detailId: String) {
        val trending = localDataSource.page
            ?: TrendingPage(items = emptyList(), trackingData = TrackingMetaData.EMPTY, marketingOverlay = null)

        // Build the items list with the matching details toggled
        val modifiedItems = trending.items.map { trendingItem ->
            if (trendingItem.linkedDetail.id == detailId) {
                // Toggle the addedToMyList flag for the matching item's detail
                val updatedDetail = trendingItem.linkedDetail.copy(
                    addedToMyList = !trendingItem.linkedDetail.addedToMyList
                )

                // Create a modified copy of the item with the updated detail
                TrendingItem(
                    linkedDetail = updatedDetail,
                    id = trendingItem.id,
                    title = trendingItem.title,
                    description = trendingItem.description,
                    imageUrl = trendingItem.imageUrl,
                    headerImageUrl = trendingItem.headerImageUrl,
                    numberOfItems = trendingItem.numberOfItems
                )
            } else {
                // Keep the item unchanged
                trendingItem
            }
        }

        // Create a new TrendingPage with the modified items
        val updatedTrending = TrendingPage(
            items = modifiedItems,
            detail = trending.detail?.copy(addedToMyList = !trending.detail.addedToMyList),
            addEndOfListItem = trending.addEndOfListItem,
            trackingData = trending.trackingData,
            marketingOverlay = trending.marketingOverlay
        )

        // Save the updated trending page to local data source
        localDataSource.page = updatedTrending
    }

}
