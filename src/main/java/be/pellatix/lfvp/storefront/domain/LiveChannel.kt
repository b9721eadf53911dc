/*
 * A live channel as the storefront shows it, copied field by field from the network teaser by the
 * mapper below. Labels and the premium product logo go through their own mappers, and a missing
 * logo stays null.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.network.RowResponse

data class LiveChannel(
    val channelId: String,
    val seoKey: String,
    val name: String,
    val channelLogoUrl: String?,
    val imageUrl: String?,
    val broadcastTitle: String?,
    val startsAt: Long?,
    val endsAt: Long?,
    val blockingOverlayId: String?,
    val labels: List<TeaserLabel>,
    val premiumProductLogo: PremiumProductLogo?,
)

internal fun mapLiveChannelTeaserResponseToLiveChannel(teaser: RowResponse.LiveChannels.Teaser) = LiveChannel(
    channelId = teaser.channelId,
    seoKey = teaser.seoKey,
    name = teaser.name,
    channelLogoUrl = teaser.channelLogoUrl,
    imageUrl = teaser.imageUrl,
    broadcastTitle = teaser.broadcastTitle,
    startsAt = teaser.startsAt,
    endsAt = teaser.endsAt,
    blockingOverlayId = teaser.blockingOverlayId,
    labels = teaser.labels.map(LiveChannelsTeaserLabelMapper),
    premiumProductLogo = teaser.premiumProductLogo?.let(LiveChannelsPremiumProductLogoMapper),
)
