/*
 * Top-level Moshi model of the live page, reading the JSON "channels" key into linearChannels.
 * toLivePage maps every channel using the page's one playerToken and maps the marketing overlay
 * only when it is present, through the default factory-made mapper unless a caller passes one in.
 */
package be.pellatix.vtmgo.live.network.model

import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.LivePage
import marketing.MarketingOverlayMapper
import marketing.MarketingOverlayMapperFactory

@JsonClass(generateAdapter = true)
data class LivePageDataResponse(
    @Json(name = "channels") val linearChannels: List<LinearChannelResponse>,
    val playerToken: String?,
    val marketingOverlay: MarketingOverlayResponse?,
) {

    fun toLivePage(
        marketingOverlayMapper: MarketingOverlayMapper = MarketingOverlayMapperFactory.Default.create(),
    ) = LivePage(
        liveChannels = linearChannels.map { it.toLinearChannel(playerToken) },
        marketingOverlay = marketingOverlay?.let { marketingOverlayMapper.mapOverlay(it) },
    )
}
