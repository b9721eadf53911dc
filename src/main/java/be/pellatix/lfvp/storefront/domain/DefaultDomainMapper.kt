/*
 * Turns storefront network responses into domain models: a whole storefront page, a single
 * swimlane detail and the My List detail. Referenced overlays are mapped first, because the
 * continue-watching and TV guide row mappers need them. Each row then goes through swimlaneMapper,
 * which picks a mapper by row kind and reports failure as an Either left instead of throwing. The
 * mapping steps are function-valued properties, and the class keeps no mutable state of its own.
 * Both My List paths drop teasers whose detail id repeats and log the dropped ones before mapping.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.raise.either
import arrow.core.recover
import arrow.core.right
import arrow.core.toNonEmptyListOrNull
import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.details.domain.Overlay
import be.pellatix.lfvp.common.logDuplicates
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import be.pellatix.lfvp.marketingmodels.api.defaultMarketingOverlayMapper
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks
import be.pellatix.lfvp.storefront.domain.DomainMapper.StorefrontResult
import be.pellatix.lfvp.storefront.domain.DomainMapper.SwimlaneDetailResult
import be.pellatix.lfvp.storefront.network.DefaultTeaserResponse
import be.pellatix.lfvp.storefront.network.MetadataResponse
import be.pellatix.lfvp.storefront.network.MyListDetailResponse
import be.pellatix.lfvp.storefront.network.OverlayResponse
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.lfvp.storefront.network.MarketingTopOfScreenResponse
import be.pellatix.lfvp.storefront.network.StorefrontPageResponse
import be.pellatix.lfvp.storefront.network.SwimlaneDetailResponse
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

internal class DefaultDomainMapper  {

    /**
     * A plain field-by-field copy. It runs once per row in the page map, and each call gives an
     * equal value.
     */
    private val metadataMapper: (MetadataResponse) -> StorefrontPage.Metadata = { response ->
                StorefrontPage.Metadata(
            requestId = response.requestId,
            routingGroup = response.routingGroup,
            abGroup = response.abGroup,
        )
    }

    /**
     * Mapping runs on the shared thread-pool dispatcher, so callers must be in a coroutine.
     */
    private val overlayMapper: suspend (overlaysResponses: List<OverlayResponse>) -> List<Overlay> = { overlaysResponses ->
        overlaysMapper(overlaysResponses, Dispatchers.lfvpThreadPoolCoroutineDispatcher) { it.map() }
    }

    /**
     * Uses the either builder so that the Either-returning row mappers can bind(). A left from any
     * of them ends this row with that message. Rows mapped by the other mappers always give a
     * right.
     */
    private val swimlaneMapper: (RowResponse, StorefrontPage.Metadata, List<Overlay>) -> Either<String, Swimlane> =
        { row, metadata, overlays ->
            either {
                // Only the continue-watching and TV guide mappers receive the overlays. The
                // marketing billboard error is turned into a String with "$it" so that it fits the
                // String left type.
                when (row) {
                    is RowResponse.SwimlanePortrait -> swimlanePortraitRowMapper(
                        rowResponse = row,
                        metadata = metadata,
                    )

                    is RowResponse.LiveChannels -> liveChannelsRowMapper(row, metadata)

                    is RowResponse.SwimlaneLandscape -> swimlaneLandscapeRowMapper(
                        rowResponse = row,
                        metadata = metadata,
                    )

                    is RowResponse.ContinueWatching -> continueWatchingRowMapper(row, metadata, overlays)

                    is RowResponse.MyList -> myListRowMapper(
                        rowResponse = row,
                        metadata = metadata,
                    )

                    is RowResponse.Banner -> bannerRowMapper(
                        rowResponse = row,
                        metadata = metadata,
                    ).bind()

                    is RowResponse.TopBanner -> topBannerRowMapper(
                        rowResponse = row,
                        metadata = metadata,
                    ).bind()

                    is RowResponse.MarketingBillboard -> marketingBillboardRowMapper(row, metadata).mapLeft { "$it" }.bind()

                    is RowResponse.TvGuide -> tvGuideRowMapper(
                        rowResponse = row,
                        metadata = metadata,
                        overlays = overlays,
                    ).bind()

                    is RowResponse.Springboard -> springboardRowMapper(row, metadata).bind()

                    is RowResponse.Top10 -> top10RowMapper(row, metadata)

                    is RowResponse.KidsProfileSwitcher -> kidsProfileSwitcherRowMapper(row, metadata)
                }
            }
        }

    /**
     * showAllThreshold is passed through unchanged to the page. It is not used while mapping the
     * rows.
     */
    suspend fun map(response: StorefrontPageResponse, showAllThreshold: Int): StorefrontResult {
        // Null overlay entries are dropped, so the row mappers only see mapped overlays.
        val overlays = overlayMapper(response.referencedOverlays.filterNotNull())

        // Rows are mapped on the thread-pool dispatcher. The pair that parSeparateEither returns
        // is unpacked into the errors reported in the result and the swimlanes shown on the page.
        val (errors, rows) = response.rows
            .filterNotNull()
            .parSeparateEither(dispatcher) { row ->
                swimlaneMapper(
                    row,
                    metadataMapper(response.metaData),
                    overlays,
                )
            }

        // When the marketing overlay or the top-of-screen block is missing or fails to map, the
        // page gets null there and is still built.
        val storefrontPage = StorefrontPage(
            swimlanes = rows,
            title = response.title,
            showAllThreshold = showAllThreshold,
            marketingOverlay = response.marketingOverlay?.let(marketingOverlayMapper),
            marketingTopOfScreen = response.marketingTopOfScreen?.let(mktTopOfScreenMapper),
        )
        return StorefrontResult(
            errors = errors,
            storefrontPage = storefrontPage,
        )
    }
    /**
     * The result is an Either with a String left. The steps must run in this order because the
     * metadata, the detail info and the teasers are all derived from the mapped swimlane. The
     * first failure short-circuits the rest.
     */
    suspend fun map(swimlaneDetailResponse: SwimlaneDetailResponse) = either {
        val metadata = metadataMapper(swimlaneDetailResponse.metaData)
        val overlays = overlayMapper(swimlaneDetailResponse.referencedOverlays.filterNotNull())
        val swimlane = swimlaneMapper(swimlaneDetailResponse.row, metadata, overlays).bind()
        // A swimlane whose toMetadata() gives null makes the whole detail fail, even if it has
        // teasers.
        val metadataForAnalytics =
            swimlaneToMetadataMapper(swimlane) ?: raise("Metadata not found for swimlane.")
        val detailInfo = swimlaneDetailInfoExtractor(swimlane).bind()
        // Only items that are Teaser are kept. If none remain, the detail fails instead of giving
        // an empty list.
        val teasers =
            detailInfo.teasers.filterIsInstance<Teaser>().toNonEmptyListOrNull() ?: raise("No detail teasers found.")
        SwimlaneDetailResult(
            id = swimlane.id,
            title = detailInfo.title,
            teasers = teasers,
            metaData = metadataForAnalytics,
        )
    }

    /**
     * This map is not suspending and runs on the caller's thread. Only a failing purchases tab can
     * make it return a left.
     */
    fun map(myList: MyListDetailResponse) = either {
        // Keeps the first teaser per detail id; the others are logged as duplicates.
        val seenDetailIds = HashSet<Any?>()
        val distinctTeasers = ArrayList<DefaultTeaserResponse>()
        val duplicateTeasers = ArrayList<DefaultTeaserResponse>()
        for (teaser in myList.teasers) {
            if (seenDetailIds.add(teaser.detailId)) distinctTeasers.add(teaser) else duplicateTeasers.add(teaser)
        }
        DistinctPartitionResult(distinctTeasers, duplicateTeasers).logDuplicates(logTag = "MY_LIST")
        val teasers = distinctTeasers.map(myListTeaserF)
        // A missing purchases tab gives null purchases. A tab that fails to map turns the whole My
        // List result into a left.
        val purchases = myList.purchasesTab
            ?.let(purchasesMapper)
            ?.bind()
        MyListDetail(
            teasers = teasers,
            purchases = purchases,
        )
    }

    /**
     * A failing call-to-action mapping is logged and turned into null, so one bad target type
     * hides only this block and not the page.
     */
    private val mktTopOfScreenMapper: (MarketingTopOfScreenResponse) -> MarketingTopOfScreen? = {
        either {
            MarketingTopOfScreen(
                id = it.id,
                title = it.title,
                byline = it.byline,
                callToAction = marketingCallToActionMapper.map(it.callToAction).bind(),
                campaignId = it.campaignId,
            )
        }.onLeft {
            // The exception is created only to carry a stack trace to the log. It is never thrown.
            Timber.e(Exception("Could not show the marketing top of screen because it contains an unknown target type"))
        }.getOrNull()
    }

    /**
     * Builds the purchases tab state. Items are used if any teasers remain after de-duplication.
     * Otherwise the empty state is used. A left comes only when there are no teasers and no empty
     * state.
     */
    private val purchasesMapper: (MyListDetailResponse.PurchasesResponse) -> Either<StorefrontError, MyListDetail.Purchases> =
        { tab ->
            either {
                MyListDetail.Purchases(
                    tabName = tab.tabName,
                    state = either<StorefrontError, MyListDetail.Purchases.State> {
                        // Keeps the first teaser per detail id; the others are logged as duplicates.
                        val seenDetailIds = HashSet<Any?>()
                        val distinctTeasers = ArrayList<MyListDetailResponse.PurchasesResponse.TeaserResponse>()
                        val duplicateTeasers = ArrayList<MyListDetailResponse.PurchasesResponse.TeaserResponse>()
                        for (teaser in tab.teasers) {
                            if (seenDetailIds.add(teaser.detailId)) distinctTeasers.add(teaser) else duplicateTeasers.add(teaser)
                        }
                        // Duplicates are logged under the tab's own name as tag, so logs from
                        // different tabs can be told apart.
                        DistinctPartitionResult(distinctTeasers, duplicateTeasers).logDuplicates(logTag = tab.tabName)
                        // Because the first teaser for each id is always kept, this is empty only
                        // when the tab has no teasers at all.
                        distinctTeasers.toNonEmptyListOrNull()?.map { r ->
                            MyListDetail.Purchases.State.Items.Teaser(
                                title = r.title,
                                imageUrl = r.imageUrl,
                                overlayImageUrl = r.overlayImageUrl,
                                detailId = r.detailId
                            )
                        }?.let { teasers ->
                            MyListDetail.Purchases.State.Items(
                                teasers = teasers,
                            )
                        } ?: raise(StorefrontError.Parsing("teasers are empty"))
                    }.recover {
                        // Reached only on the "teasers are empty" error. For example, zero teasers
                        // plus an empty state give State.Empty with the CTA's storefrontId. Zero
                        // teasers and no empty state raise a Parsing error, which bind() passes on
                        // to the caller.
                        tab.emptyState?.let { emptyState ->
                            MyListDetail.Purchases.State.Empty(
                                title = emptyState.title,
                                description = emptyState.message,
                                cta = MyListDetail.Purchases.State.Empty.Cta(
                                    label = emptyState.cta.label,
                                    id = emptyState.cta.storefrontId
                                )
                            )
                        } ?: raise(StorefrontError.Parsing("teasers are empty, but no empty state was provided"))
                    }.bind()
                )
            }
        }

    /**
     * Wraps myListTeaserMapper so that it can be passed to map on the distinct teasers.
     */
    private val myListTeaserF: (DefaultTeaserResponse) -> MyListDetail.Teaser = {
        myListTeaserMapper(it)
    }

    /**
     * Only landscape Default, ContinueWatching, MyList and ComingSoon swimlanes can back a detail
     * page. Every other kind gives a left message. Because the when has no else branch, a new
     * Swimlane subtype must get a branch here before this compiles.
     */
    private val swimlaneDetailInfoExtractor: (Swimlane) -> Either<String, SwimlaneDetailInformation> = {
                when (it) {
            is Swimlane.Default -> {
                // Any orientation other than LANDSCAPE is rejected with the 'PORTRAIT' message.
                if (it.orientation == Swimlane.Default.Orientation.LANDSCAPE) {
                    // The teasers are copied into a new ArrayList before being handed to
                    // SwimlaneDetailInformation.
                    SwimlaneDetailInformation(it.title, ArrayList(it.teasers)).right()
                } else {
                    "Swimlane orientation 'PORTRAIT' detected for a swimlane detail".left()
                }
            }
            is Swimlane.ContinueWatching -> SwimlaneDetailInformation(it.title, ArrayList(it.teasers)).right()
            is Swimlane.MyList -> SwimlaneDetailInformation(it.title, ArrayList(it.teasers)).right()
            is Swimlane.ComingSoon -> SwimlaneDetailInformation(it.title, ArrayList(it.teasers)).right()
                        is Swimlane.Banner -> "Swimlane type 'Banner' detected for a swimlane detail".left()
                        is Swimlane.Live -> "Swimlane type 'Live' detected for a swimlane detail".left()
            is Swimlane.Springboard -> "Swimlane type 'Springboard' detected for a swimlane detail".left()
            is Swimlane.MarketingBillboard -> "Swimlane type 'MarketingBillboard' detected for a swimlane detail".left()
            is Swimlane.KidsProfileSwitcher -> "Swimlane type 'KidsProfileSwitcher' detected for a swimlane detail".left()
            is Swimlane.Top10 -> "Swimlane type 'Top10' detected for a swimlane detail".left()
                        is Swimlane.TopBanner -> "Swimlane type 'TopBanner' detected for a swimlane detail".left()
                        is Swimlane.TvGuide -> "Swimlane type 'TvGuide' detected for a swimlane detail".left()
        }
    }

    /**
     * A null result here makes the swimlane detail map fail with "Metadata not found for
     * swimlane."
     */
    private val swimlaneToMetadataMapper: (Swimlane) -> StorefrontCallbacks.Metadata? = { swimlane ->
        swimlane.toMetadata()
    }

    private val marketingOverlayMapper: (MarketingOverlayResponse) -> MarketingOverlay? =
        defaultMarketingOverlayMapper

    /**
     * The same pool that the overlay mapping uses. It is declared after the map functions, but it
     * is only read when they run, by which time it is initialised.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.lfvpThreadPoolCoroutineDispatcher

}
