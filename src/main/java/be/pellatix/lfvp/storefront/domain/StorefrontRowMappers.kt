/*
 * Turns the rows of a storefront network response into domain swimlanes, banners, overlays and TV
 * guide data, with parallel helpers that run those mappings. Row mappers that can't fail return
 * the swimlane directly. Banner, TV guide and call to action mappers return Either with a String
 * reason, and an overlay maps to null when its target is unknown. Teaser rows drop duplicate
 * detail ids before mapping, and each row combines the page metadata with its own tracking data.
 * toMetadata reads mapped swimlanes back into analytics metadata.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.common.logDuplicates
import be.pellatix.lfvp.details.domain.CallToAction
import be.pellatix.lfvp.details.domain.Overlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingCallToAction
import be.pellatix.lfvp.navigation.domain.navigationTargetMapper
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks
import be.pellatix.lfvp.storefront.network.BrandingStyleResponse
import be.pellatix.lfvp.storefront.network.DefaultTeaserResponse
import be.pellatix.lfvp.storefront.network.MarketingCallToActionResponse
import be.pellatix.lfvp.storefront.network.MarketingTeaserResponse
import be.pellatix.lfvp.storefront.network.OverlayResponse
import be.pellatix.lfvp.storefront.network.RowResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/** Keeps the first teaser per detail id; the others are logged under the row id. */
private fun distinctTeasers(rowId: String, teasers: List<DefaultTeaserResponse>): List<DefaultTeaserResponse> {
    // seen.add returns false for an id already added, so partition puts the first teaser per
    // detail id in distinct and every later repeat in duplicates, both in their original order.
    // Example: ids a, b, a give distinct [a, b] and duplicates [a].
    val seen = HashSet<String>()
    val (distinct, duplicates) = teasers.partition { seen.add(it.detailId) }
    DistinctPartitionResult(ArrayList(distinct), ArrayList(duplicates)).logDuplicates(rowId)
    return distinct
}

/**
 * Coming soon becomes a domain ComingSoon only when the response has one, and it keeps the
 * response's top and from labels.
 */
private fun defaultTeaserMapper(teaser: DefaultTeaserResponse) = Swimlane.Default.Teaser(
    detailId = teaser.detailId,
    title = teaser.title,
    imageUrl = teaser.imageUrl,
    overlayImageUrl = teaser.overlayImageUrl,
    blockingOverlayId = teaser.blockingOverlayId,
    comingSoon = teaser.comingSoon?.let { ComingSoon(it.topLabel, it.fromLabel) },
)

/**
 * Both variants parse the background colour through BrandingStyleMapperColorParser; URLs and alt
 * text are copied unchanged. The when has no else, so a new response variant must be handled here
 * before this compiles.
 */
internal fun brandingStyleMapper(response: BrandingStyleResponse): BrandingStyle = when (response) {
    is BrandingStyleResponse.Small -> BrandingStyle.Small(
        backgroundColor = BrandingStyleMapperColorParser(response.backgroundColor),
        backgroundImageUrl = response.backgroundImageUrl,
        logoUrl = response.logoUrl,
    )
    is BrandingStyleResponse.Large -> BrandingStyle.Large(
        backgroundColor = BrandingStyleMapperColorParser(response.backgroundColor),
        backgroundSmallImageUrl = response.backgroundSmallImageUrl,
        backgroundMediumImageUrl = response.backgroundMediumImageUrl,
        backgroundLargeImageUrl = response.backgroundLargeImageUrl,
        logoSmallImageUrl = response.logoSmallImageUrl,
        logoMediumImageUrl = response.logoMediumImageUrl,
        logoLargeImageUrl = response.logoLargeImageUrl,
        logoAltText = response.logoAltText,
    )
}

/**
 * Portrait and landscape rows map the same way and differ only in the Orientation they set, which
 * toMetadata later reports. Teasers are deduplicated before mapping, and a missing branding style
 * stays null.
 */
internal fun swimlanePortraitRowMapper(rowResponse: RowResponse.SwimlanePortrait, metadata: StorefrontPage.Metadata) =
    Swimlane.Default(
        id = rowResponse.id,
        metaData = metadata.mergeTrackingMetaData(rowResponse.metaData),
        title = rowResponse.title,
        hasDetail = rowResponse.hasDetail,
        teasers = distinctTeasers(rowResponse.id, rowResponse.teasers).map(::defaultTeaserMapper),
        orientation = Swimlane.Default.Orientation.PORTRAIT,
        brandingStyle = rowResponse.brandingStyle?.let(::brandingStyleMapper),
    )

internal fun swimlaneLandscapeRowMapper(rowResponse: RowResponse.SwimlaneLandscape, metadata: StorefrontPage.Metadata) =
    Swimlane.Default(
        id = rowResponse.id,
        metaData = metadata.mergeTrackingMetaData(rowResponse.metaData),
        title = rowResponse.title,
        hasDetail = rowResponse.hasDetail,
        teasers = distinctTeasers(rowResponse.id, rowResponse.teasers).map(::defaultTeaserMapper),
        orientation = Swimlane.Default.Orientation.LANDSCAPE,
        brandingStyle = rowResponse.brandingStyle?.let(::brandingStyleMapper),
    )

/**
 * Unlike default swimlane teasers, my list teasers carry no blocking overlay id.
 */
private fun swimlaneMyListTeaserMapper(teaser: DefaultTeaserResponse) = Swimlane.MyList.Teaser(
    detailId = teaser.detailId,
    title = teaser.title,
    imageUrl = teaser.imageUrl,
    overlayImageUrl = teaser.overlayImageUrl,
    comingSoon = teaser.comingSoon?.let { ComingSoon(it.topLabel, it.fromLabel) },
)

/**
 * Page and row metadata are combined through MyListRowTrackingMetaDataMerger here instead of
 * mergeTrackingMetaData.
 */
internal fun myListRowMapper(rowResponse: RowResponse.MyList, metadata: StorefrontPage.Metadata) = Swimlane.MyList(
    id = rowResponse.id,
    metaData = MyListRowTrackingMetaDataMerger(metadata, rowResponse.metaData),
    title = rowResponse.title,
    hasDetail = rowResponse.hasDetail,
    teasers = distinctTeasers(rowResponse.id, rowResponse.teasers).map(::swimlaneMyListTeaserMapper),
)

/**
 * Builds the my list page's teaser from the same response type and fields as the swimlane variant
 * above.
 */
internal fun myListTeaserMapper(teaser: DefaultTeaserResponse) = MyListDetail.Teaser(
    detailId = teaser.detailId,
    title = teaser.title,
    imageUrl = teaser.imageUrl,
    overlayImageUrl = teaser.overlayImageUrl,
    comingSoon = teaser.comingSoon?.let { ComingSoon(it.topLabel, it.fromLabel) },
)

/** A banner whose target this app does not know is left out of the page. */
private fun marketingTeaserMapper(teaser: MarketingTeaserResponse): Either<String, MarketingTeaser> =
    marketingTeaserTargetMapper(teaser.target)?.let { target ->
        MarketingTeaser(
            title = teaser.title,
            target = target,
            tagline = teaser.tagline,
            editorialByline = teaser.editorialByline,
            titleArtImageUrl = teaser.titleArtImageUrl,
            smartTvImageUrl = teaser.smartTvImageUrl,
            mobileImageUrl = teaser.mobileImageUrl,
            largeImageUrl = teaser.largeImageUrl,
            mediumImageUrl = teaser.mediumImageUrl,
            addedToMyList = teaser.addedToMyList,
            premiumProductLogo = teaser.premiumProductLogo?.let(MarketingTeaserPremiumProductLogoMapper),
        ).right()
    } ?: "Banner teaser '${teaser.title}' contained an unknown target".left()

/**
 * The banner row as a whole becomes a Left, with the teaser's reason, when its single teaser has
 * an unknown target.
 */
internal fun bannerRowMapper(rowResponse: RowResponse.Banner, metadata: StorefrontPage.Metadata) =
    marketingTeaserMapper(rowResponse.teaser).map {
        Swimlane.Banner(rowResponse.id, BannerRowMapperMergeTrackingMetaData(metadata, rowResponse.metaData), it)
    }

/**
 * Works like the banner row but builds a TopBanner and combines metadata through
 * TopBannerMetaDataMerger.
 */
internal fun topBannerRowMapper(rowResponse: RowResponse.TopBanner, metadata: StorefrontPage.Metadata) =
    marketingTeaserMapper(rowResponse.teaser).map {
        Swimlane.TopBanner(rowResponse.id, TopBannerMetaDataMerger(metadata, rowResponse.metaData), it)
    }

/** A teaser whose blocking overlay is not among the page's overlays carries the error instead. */
private fun blockingOverlay(blockingOverlayId: String?, overlays: List<Overlay>): Either<String, Overlay?> {
    val overlay = overlays.find { it.id == blockingOverlayId }
    // Outcomes: a null id gives Right with whatever find returned, a found id gives
    // Right(overlay), and a given id with no match gives Left.
    return if (blockingOverlayId != null && overlay == null) {
        Either.Left("Expected to find matching overlay with id: $blockingOverlayId")
    } else {
        Either.Right(overlay)
    }
}

/**
 * The guide fails as a whole only on a teaser target the navigation mapper rejects, because bind
 * inside the nested maps ends the either block. A missing blocking overlay doesn't fail the guide;
 * the teaser keeps that Either as its blockingOverlay.
 */
internal fun tvGuideRowMapper(
    rowResponse: RowResponse.TvGuide,
    metadata: StorefrontPage.Metadata,
    overlays: List<Overlay>,
): Either<String, Swimlane.TvGuide> = either {
    val targetMapper = navigationTargetMapper()
    Swimlane.TvGuide(
        id = rowResponse.id,
        metaData = metadata.mergeTrackingMetaData(rowResponse.metaData),
        title = rowResponse.title,
        channels = rowResponse.channels.map { channel ->
            Swimlane.TvGuide.Channel(
                id = channel.id,
                title = channel.accessibilityText,
                logo = channel.logo,
                activeDayIndex = channel.activeDayIndex,
                days = channel.days.map { day ->
                    Swimlane.TvGuide.Channel.Day(
                        label = day.label,
                        activeTeaserIndex = day.activeTeaserIndex,
                        teasers = day.teasers.map { teaser ->
                            Swimlane.TvGuide.Channel.Day.Teaser(
                                label = teaserLabelMapper(teaser.label),
                                blockingOverlay = blockingOverlay(teaser.blockingOverlayId, overlays),
                                target = teaser.target?.let { response ->
                                    targetMapper.map(response).mapLeft { "TV guide teaser contained an unknown target" }.bind()
                                },
                                title = teaser.title,
                                imageUrl = teaser.imageUrl,
                                overlayImageUrl = teaser.overlayImageUrl,
                            )
                        },
                    )
                },
            )
        },
    )
}

/**
 * An unknown target gives a Left naming the call to action's label. Otherwise the label and the
 * mapped target make up the MarketingCallToAction.
 */
internal object marketingCallToActionMapper {
    fun map(response: MarketingCallToActionResponse): Either<String, MarketingCallToAction> =
        navigationTargetMapper().map(response.target)
            .mapLeft { "Call to action '${response.label}' contained an unknown target" }
            .map { MarketingCallToAction(response.label, it) }
}

/** A pop-up whose call to action points at an unknown target gives no overlay. */
internal fun OverlayResponse.map(): Overlay? = when (this) {
    is OverlayResponse.Snackbar -> Overlay.Snackbar(id, message)
    is OverlayResponse.PopUp -> {
        val targetMapper = navigationTargetMapper()
        // Unlike the primary call to action, a secondary one with an unmappable target is simply
        // dropped, and the pop-up is still built.
        val secondary = secondaryCallToAction?.let { cta ->
            targetMapper.map(cta.target).getOrNull()?.let { CallToAction(cta.label, it) }
        }
        targetMapper.map(callToAction.target).getOrNull()?.let {
            Overlay.PopUp(id, title, byline, CallToAction(callToAction.label, it), secondary, imageUrl, campaignId)
        }
    }
}

/** Maps the overlays on the dispatcher, in parallel, keeping their order; those that don't map are left out. */
internal suspend fun overlaysMapper(
    overlays: List<OverlayResponse>,
    dispatcher: CoroutineDispatcher,
    mapper: (OverlayResponse) -> Overlay?,
): List<Overlay> = withContext(dispatcher) {
    // Each overlay maps in its own async coroutine. awaitAll returns the results in list order, so
    // filterNotNull keeps the input order. Example: snackbar, pop-up with an unknown target,
    // snackbar give two overlays. If a mapper throws, awaitAll rethrows and the scope cancels the
    // rest.
    overlays.map { async { mapper(it) } }.awaitAll().filterNotNull()
}

/**
 * Runs [f] on every element in parallel on [dispatcher] and splits the results, in input order,
 * into the Left values and the Right values.
 */
internal suspend fun <A, E, B> List<A>.parSeparateEither(
    dispatcher: CoroutineDispatcher,
    f: suspend (A) -> Either<E, B>,
): Pair<List<E>, List<B>> = coroutineScope {
    // coroutineScope makes the caller wait for every element, and an f that throws cancels the
    // others instead of leaving them running.
    val results = map { async(dispatcher) { f(it) } }.awaitAll()
    // Lefts and Rights are collected in two passes over the same ordered results, so both lists
    // keep input order but lose the link to their positions. Example: Right 1, Left e, Right 2
    // give ([e], [1, 2]).
    results.mapNotNull { it.leftOrNull() } to results.mapNotNull { it.getOrNull() }
}

/** Analytics metadata of a swimlane; swimlanes without a list to track give null. */
internal fun Swimlane.toMetadata(): StorefrontCallbacks.Metadata? {
    // Fills every field from the given tracking metadata and uses the swimlane's own id as the
    // list id.
    fun of(metaData: be.pellatix.lfvp.domain.tracking.TrackingMetaData, title: String?, orientation: StorefrontCallbacks.Metadata.Orientation) =
        StorefrontCallbacks.Metadata(
            requestId = metaData.requestId,
            provider = metaData.provider,
            routingGroup = metaData.routingGroup,
            abGroup = metaData.abGroup,
            campaignId = metaData.campaignId,
            listId = id,
            listName = title,
            orientation = orientation,
        )
    val landscape = StorefrontCallbacks.Metadata.Orientation.LANDSCAPE
    val portrait = StorefrontCallbacks.Metadata.Orientation.PORTRAIT
    // The when has no else, so a new Swimlane subtype must be handled here before this compiles.
    // Default rows report their own orientation, Top10 is always portrait, and the rest report
    // landscape. Banners use their teaser's title as the list name, Springboard has no name, Live
    // reads trackingMetaData, and KidsProfileSwitcher gives null.
    return when (this) {
        is Swimlane.Default -> of(metaData, title, if (orientation == Swimlane.Default.Orientation.PORTRAIT) portrait else landscape)
        is Swimlane.ContinueWatching -> of(metaData, title, landscape)
        is Swimlane.MyList -> of(metaData, title, landscape)
        is Swimlane.ComingSoon -> of(metaData, title, landscape)
        is Swimlane.Live -> of(trackingMetaData, title, landscape)
        is Swimlane.Top10 -> of(metaData, title, portrait)
        is Swimlane.Banner -> of(metaData, teaser.title, landscape)
        is Swimlane.TopBanner -> of(metaData, teaser.title, landscape)
        is Swimlane.MarketingBillboard -> of(metaData, title, landscape)
        is Swimlane.Springboard -> of(metadata, null, landscape)
        is Swimlane.KidsProfileSwitcher -> null
        is Swimlane.TvGuide -> of(metaData, title, landscape)
    }
}
