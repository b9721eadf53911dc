/*
 * Holds the live page payload decoded from JSON and turns it into a LivePage domain object. Each
 * channel entry is rebuilt as a LinearChannel whose broadcasts become LiveBroadcast values, and
 * the single response-level playerToken is copied onto every channel.
 */
package be.pellatix.lfvp.live.network.model

import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.vtmgo.common.domain.live.LiveBroadcast
import be.pellatix.lfvp.live.domain.LivePage
import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import be.pellatix.lfvp.marketingmodels.api.marketingOverlayResponseToDomainModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LivePageDataResponse(
    @Json(name = "channels") val linearChannels: List<LinearChannelResponse>,
    val playerToken: String?,
    val marketingOverlay: MarketingOverlayResponse?,
) {
    /**
     * Channel order is kept as received, and a null marketing overlay stays null instead of being
     * converted.
     */
    fun toDomainModel(): LivePage = LivePage(
        linearChannels.map(::linearChannelResponseToDomainModel),
        marketingOverlay?.let { marketingOverlayResponseToDomainModel(it) },
    )

    /**
     * Reads the enclosing instance's playerToken, so each mapped channel carries the token of the
     * response it came from.
     */
    private fun linearChannelResponseToDomainModel(input: LinearChannelResponse): LinearChannel {
        return LinearChannel(
            input.channelId,
            input.name,
            input.broadcasts.mapTo(ArrayList()) {
                LiveBroadcast(
                    name = it.name,
                    imageUrl = it.imageUrl,
                    startsAt = it.startsAt,
                    endsAt = it.endsAt,
                )
            },
            input.channelLogoUrl,
            input.seoKey,
            playerToken,
        )
    }
}
