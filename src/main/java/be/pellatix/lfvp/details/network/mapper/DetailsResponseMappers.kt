/*
 * Builds a DetailsResponseToDetailsMapper from small lambdas, one per part of the response, and
 * converts episodes, seasons and buttons into domain types. Seasons and catch-up episodes always
 * map to a Right; only button mapping can end in a Left. Unknown icon names become null instead of
 * failing.
 */
package be.pellatix.lfvp.details.network.mapper

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.details.domain.Button
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Episode
import be.pellatix.lfvp.details.domain.LinkedTitle
import be.pellatix.lfvp.details.domain.MetaData
import be.pellatix.lfvp.details.domain.MoreLikeThis
import be.pellatix.lfvp.details.domain.RatingIcon
import be.pellatix.lfvp.details.domain.Season
import be.pellatix.lfvp.details.network.ButtonResponse
import be.pellatix.lfvp.storefront.network.OverlayResponse
import be.pellatix.lfvp.details.network.ProgramEpisodeResponse
import be.pellatix.lfvp.details.network.ProgramSeasonResponse
import be.pellatix.lfvp.navigation.domain.NavigationTargetMapper
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse

fun detailsResponseToDetailsMapper(targetMapper: NavigationTargetMapper): DetailsResponseToDetailsMapper {
    // Built once, so the season and button lambdas share one banner mapper over the given target
    // mapper.
    val bannerMapper = DuplicateContentBannerMapper(CallToActionMapper(targetMapper))
    // A rating icon name must equal a RatingIcon entry name exactly, including case, or it maps to
    // null. The season and catch-up lambdas ignore their second argument.
    return DetailsResponseToDetailsMapper(
        moreLikeThisMapper = { response ->
            MoreLikeThis(
                response.items.mapNotNull { item ->
                    (item.target as? NavigationTargetResponse.Detail)?.let {
                        // mapNotNull drops items whose target is not a Detail. Kept items take
                        // their id from the target, not from the item.
                        LinkedTitle(it.id, item.title, item.imageUrl, item.overlayImageUrl, item.description)
                    }
                },
            )
        },
        ratingIconMapper = { icon -> RatingIcon.entries.firstOrNull { it.name == icon } },
        metaDataMapper = { MetaData(it.label, it.values) },
        seasonMapper = { season, _ -> mapSeason(season, bannerMapper) },
        catchUpEpisodeMapper = { episode, _ -> Either.Right(mapEpisode(episode)) },
        buttonMapper = { button, overlays -> mapButton(button, overlays, bannerMapper) },
    )
}

/**
 * Copies every field of the episode response unchanged, by position in Episode's constructor, so
 * both field lists must stay in the same order.
 */
internal fun mapEpisode(response: ProgramEpisodeResponse) = Episode(
    response.id,
    response.name,
    response.description,
    response.index,
    response.playerPositionSeconds,
    response.durationSeconds,
    response.userProgressPercentage,
    response.imageUrl,
    response.overlayImageUrl,
    response.broadcastTimestamp,
    response.doneWatching,
    response.downloadAllowed,
    response.blockedFor,
    response.productText,
)

/**
 * Always a Right. Both banners go through the same banner mapper, and a season without a banner
 * keeps null.
 */
internal fun mapSeason(response: ProgramSeasonResponse, bannerMapper: DuplicateContentBannerMapper): Either<DetailError, Season> =
    Either.Right(
        Season(
            response.index,
            response.episodes.map(::mapEpisode),
            response.upsellBanner?.let { bannerMapper.map(it) },
            response.duplicateContentBanner?.let { bannerMapper.map(it) },
        ),
    )

internal fun mapButton(
    response: ButtonResponse,
    overlays: List<OverlayResponse>,
    bannerMapper: DuplicateContentBannerMapper,
): Either<DetailError, Button> = either {
    // The icon name must equal a Button.Icon entry name exactly; a missing or unknown name gives a
    // null icon rather than an error.
    val icon = response.icon?.let { name -> Button.Icon.entries.firstOrNull { it.name == name } }
    // UpsellUrl drops the icon. For Overlay, the first referenced overlay whose id equals
    // overlayId is mapped, and a Left from that mapping ends the whole result. When no overlay
    // matches, the button's overlay is null.
    when (response) {
        is ButtonResponse.Play -> Button.Play(response.label, icon)
        is ButtonResponse.TvodUpsell -> Button.TvodUpsell(response.label, response.title, response.url, icon)
        is ButtonResponse.UpsellUrl -> Button.UpsellUrl(response.label, response.content)
        is ButtonResponse.Overlay -> Button.Overlay(
            response.label,
            icon,
            overlays.firstOrNull { it.id == response.overlayId }?.let { bannerMapper.map(it).bind() },
        )
    }
}
