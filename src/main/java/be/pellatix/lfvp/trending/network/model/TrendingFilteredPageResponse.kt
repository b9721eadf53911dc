package be.pellatix.lfvp.trending.network.model

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.trending.domain.TrendingItem
import be.pellatix.lfvp.trending.domain.TrendingPage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingFilteredPageResponse(
    val detail: TrendingDetailResponse,
    val trendingItems: List<TrendingFilteredItemResponse>,
) {
    /**
     * The detail is converted once and shared by every item. numberOfItems is the detail's
     * count, not the list size. An empty list gives a page with no items, and metadata is always
     * empty.
     */
    internal fun toDomainModel(): TrendingPage =
        detail.toDomainModel().let { detail ->
            TrendingPage(
                items = trendingItems.map { trendingItem ->
                    TrendingItem(
                        title = trendingItem.trendingTitle,
                        id = trendingItem.playableId,
                        linkedDetail = detail,
                        imageUrl = trendingItem.imageUrl,
                        headerImageUrl = null,
                        description = null,
                        numberOfItems = detail.numberOfItems,
                    )
                },
                trackingData = TrackingMetaData.EMPTY,
                marketingOverlay = null,
                detail = detail,
            )
        }

}
