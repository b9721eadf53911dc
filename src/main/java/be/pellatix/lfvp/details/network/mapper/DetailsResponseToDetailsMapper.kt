/*
 * Converts a network DetailsResponse into a domain Details in one pass, with simple nested objects
 * built inline and other parts handed to injected mappers. Three injected mappers take the
 * response's overlay list and return Either, so any failure among them ends the mapping with that
 * DetailError. The other three are plain Mapper instances whose results are used directly.
 */
package be.pellatix.lfvp.details.network.mapper

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.details.domain.Button
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.Details.ComingSoon
import be.pellatix.lfvp.details.domain.Episode
import be.pellatix.lfvp.details.domain.Label
import be.pellatix.lfvp.details.domain.LinkedTitle
import be.pellatix.lfvp.details.domain.MetaData
import be.pellatix.lfvp.details.domain.MoreLikeThis
import be.pellatix.lfvp.details.domain.PremiumProductLogo
import be.pellatix.lfvp.details.domain.RatingIcon
import be.pellatix.lfvp.details.domain.Season
import be.pellatix.lfvp.details.network.ButtonResponse
import be.pellatix.lfvp.details.network.DetailsResponse
import be.pellatix.lfvp.details.network.ProgramEpisodeResponse
import be.pellatix.lfvp.details.network.MetaDataResponse
import be.pellatix.lfvp.details.network.MoreLikeThisResponse
import be.pellatix.lfvp.storefront.network.OverlayResponse
import be.pellatix.lfvp.details.network.ProgramSeasonResponse

/**
 * Takes the season, catch-up episode and button mappers as function types that also receive the
 * overlays, so overlay lookups happen inside those functions.
 */
class DetailsResponseToDetailsMapper(
    private val moreLikeThisMapper: Mapper<MoreLikeThisResponse, MoreLikeThis>,
    private val ratingIconMapper: Mapper<String, RatingIcon?>,
    private val metaDataMapper: Mapper<MetaDataResponse, MetaData>,
    private val seasonMapper: (ProgramSeasonResponse, List<OverlayResponse>) -> Either<DetailError, Season>,
    private val catchUpEpisodeMapper: (ProgramEpisodeResponse, List<OverlayResponse>) -> Either<DetailError, Episode>,
    private val buttonMapper: (ButtonResponse, List<OverlayResponse>) -> Either<DetailError, Button>
) {

    /**
     * Inside the either block, each bind() returns the Right value or stops the whole mapping with
     * its Left. The calls run in argument order: selected season, catch-up episode, primary
     * button, secondary button. A failing season therefore ends the mapping before any button is
     * mapped.
     */
    fun map(response: DetailsResponse): Either<DetailError, Details> =
        either {
            // Null overlay entries are dropped once here, and the same list is passed to the
            // season, catch-up episode and both button mappers.
            val overlays = response.referencedOverlays.filterNotNull()

            // Arguments are positional, so their order must match the Details constructor
            // parameters; reordering either side silently swaps values of the same type.
            Details(
                response.id,
                response.name,
                response.channelLogoUrl,
                response.moreLikeThis?.let { moreLikeThisMapper.map(it) },
                response.backgroundImageUrl,
                response.titleArtImageUrl,
                response.portraitTeaserImageUrl,
                response.portraitTeaserOverlayImageUrl,
                response.ratingIcons.mapNotNull { ratingIconMapper.map(it) },
                response.meta.map { metaDataMapper.map(it) },
                response.addedToMyList,
                response.description,
                response.comingSoon?.let { ComingSoon(it.topLabel, it.fromLabel) },
                response.activeTrailerId,
                response.premiumProductLogo?.let {
                    // A null premiumProductLogo gives a null field, not an empty logo; the same
                    // holds for comingSoon and linkedTitle.
                    PremiumProductLogo(it.url, it.name)
                },
                response.seasonIndices,
                response.activeEpisodeId,
                response.selectedSeason?.let { seasonMapper(it, overlays).bind() },
                response.linkedTitle?.let {
                    // All five linked-title fields are copied unchanged, with no validation.
                    LinkedTitle(
                        it.detailId,
                        it.title,
                        it.imageUrl,
                        it.overlayImageUrl,
                        it.description
                    )
                },
                response.catchUpEpisode?.let { catchUpEpisodeMapper(it, overlays).bind() },
                response.durationSeconds,
                response.playerPositionSeconds,
                response.downloadAllowed,
                response.labels.map {
                    // Labels keep the response order and emphasis flag, and an empty list maps to
                    // an empty list.
                    Label(it.label, it.emphasized)
                },
                response.primaryButton?.let { buttonMapper(it, overlays).bind() },
                response.secondaryButton?.let { buttonMapper(it, overlays).bind() },
                response.legalText,
                response.playableUntilLabel,
                response.shareUrl,
            )
        }
}
