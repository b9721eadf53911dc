/*
 * Turns the trending-page JSON body into the domain TrendingPage. Each item response becomes a
 * TrendingItem built mostly from its nested detail. The optional meta block becomes tracking data,
 * and the optional marketing overlay goes through the shared overlay mapper.
 */
package be.pellatix.lfvp.trending.network.model

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import be.pellatix.lfvp.marketingmodels.api.marketingOverlayResponseMapper
import be.pellatix.lfvp.trending.domain.TrendingItem
import be.pellatix.lfvp.trending.domain.TrendingPage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingPageResponse(
    val trendingItems: List<TrendingItemResponse>,
    val meta: TrendingMetaResponse?,
    val marketingOverlay: MarketingOverlayResponse?,
) {

    /**
     * Only trendingItems is required here: a missing meta falls back to TrackingMetaData.EMPTY and
     * a missing overlay stays null.
     */
    internal fun toDomainModel(): TrendingPage {
        // The mapper is created once per call, before any mapping, and is used only when an
        // overlay is present.
        val marketingOverlayMapper = marketingOverlayResponseMapper()
        return TrendingPage(
            items = trendingItems.map {
                TrendingItem(
                    title = it.detail.title,
                    id = it.playableId,
                    linkedDetail = it.detail.toDomainModel(),
                    imageUrl = it.imageUrl,
                    headerImageUrl = it.detail.avatarImageUrl,
                    description = it.trendingTitle,
                    numberOfItems = it.detail.numberOfItems ?: 0,
                )
            },
            trackingData = meta?.let {
                TrackingMetaData(
                    provider = it.provider,
                    requestId = it.requestId,
                    abGroup = it.abGroup,
                )
            } ?: TrackingMetaData.EMPTY,
            marketingOverlay = marketingOverlay?.let { marketingOverlayMapper.map(it) },
        )
    }
}
