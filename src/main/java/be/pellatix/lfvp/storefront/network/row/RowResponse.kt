/*
 * Decodes storefront row JSON into a sealed hierarchy and turns each decoded row into a domain
 * Row. The companion adapter picks the concrete subclass from the rowType label. A caller then
 * invokes toRow with the page's referenced overlays, page-level metadata and two mappers, and each
 * subclass reads only the inputs it needs. Subclasses whose conversion can fail return null
 * instead of throwing, so callers must cope with a missing row. Teaser, tile and channel failures
 * are stringified, wrapped in an Exception and passed to a_2.e before being dropped.
 */
package be.pellatix.lfvp.storefront.network.row

import a30.a_2
import arrow.core.raise.either
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import be.pellatix.lfvp.storefront.network.MarketingCallToActionResponse
import be.pellatix.lfvp.storefront.network.MetadataResponse
import be.pellatix.lfvp.storefront.network.OverlayResponse
import be.pellatix.lfvp.storefront.network.teaser.LiveTeaserResponse
import be.pellatix.lfvp.storefront.network.teaser.VodTeaserResponse
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import navigationmapping.NavigationTargetMapper
import rows.Row
import rows.SpringboardTile
import storefrontmapping.ChannelMapper
import storefrontmapping.OverlayMapper
import teaserstyle.TeaserStyle

/**
 * Every subclass carries an id, a rowType and a TrackingMetaDataResponse. rowType holds the same
 * key the adapter switches on, because Moshi's polymorphic adapter hands the whole object, label
 * included, to the subtype's adapter.
 */
sealed class RowResponse {
    /**
     * All subclasses share this parameter list. Only ContinueWatching and TvGuide read
     * referencedOverlays and the overlay mapper, and only MarketingBillboard, Springboard and
     * TvGuide read navigationTargetMapper. Banner, TopBanner, MarketingBillboard and TvGuide may
     * return null; the other subclasses always return a row.
     */
    abstract fun toRow(
        referencedOverlays: List<OverlayResponse>,
        metaData: MetadataResponse,
        overlayResponseToOverlayMapper: OverlayMapper,
        navigationTargetMapper: NavigationTargetMapper,
    ): Row?

    @JsonClass(generateAdapter = true)
    data class Banner(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val teaser: VodTeaserResponse.Marketing,
    ) : RowResponse() {

        // The whole row hinges on teaser.toBanner(): when that yields null the row is null,
        // otherwise the banner is wrapped with this row's id. this.metaData names the
        // TrackingMetaDataResponse field, which the metaData parameter would otherwise shadow, and
        // the page-level MetadataResponse is passed into toTrackingMetaData.
        override fun toRow(
            referencedOverlays: List<OverlayResponse>,
            metaData: MetadataResponse,
            overlayResponseToOverlayMapper: OverlayMapper,
            navigationTargetMapper: NavigationTargetMapper,
        ): Row.Banner? =
            teaser.toBanner()?.let {
                Row.Banner(
                    id = id,
                    metaData = this.metaData.toTrackingMetaData(metaData),
                    banner = it,
                )
            }
    }

    /**
     * teasers defaults to an empty list, so with the generated adapter a row JSON lacking a
     * teasers key decodes to a row with no teasers instead of failing. A null teaserStyle simply
     * skips toRowStyle.
     */
    @JsonClass(generateAdapter = true)
    data class ContinueWatching(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val hasDetail: Boolean,
        val title: String,
        val teaserStyle: TeaserStyle?,
        val teasers: List<VodTeaserResponse.ContinueWatching> = emptyList(),
    ) : RowResponse() {

        /**
         * Unlike the other teaser rows, each continue-watching teaser is resolved against
         * referencedOverlays through the overlay mapper, and the result is an Either rather than a
         * plain value.
         */
        override fun toRow(
            referencedOverlays: List<OverlayResponse>,
            metaData: MetadataResponse,
            overlayResponseToOverlayMapper: OverlayMapper,
            navigationTargetMapper: NavigationTargetMapper,
        ): Row.ContinueWatching =
            Row.ContinueWatching(
                id = id,
                metaData = this.metaData.toTrackingMetaData(metaData),
                title = title,
                // Teasers that fail to map are logged and left out of the row.
                teasers = teasers.mapNotNull {
                    val teaser = it.toTeaser(referencedOverlays, overlayResponseToOverlayMapper)
                    // Inside onLeft, it refers to the Left failure, not the teaser response, and
                    // that failure is what gets wrapped in the Exception.
                    teaser.onLeft {
                        a_2.e(Exception("$it"))
                    }
                    // getOrNull turns a Left into null so mapNotNull drops it; five responses with
                    // one failure give a row of four teasers in their original order.
                    teaser.getOrNull()
                },
                teaserStyle = teaserStyle?.toRowStyle(),
                hasDetail = hasDetail,
            )
    }

    @JsonClass(generateAdapter = true)
    data class LiveChannels(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val title: String,
        val teasers: List<LiveTeaserResponse> = emptyList(),
        val teaserStyle: TeaserStyle?,
    ) : RowResponse() {

        /**
         * Each live teaser maps one-to-one through toTeaser with no filtering here, so the row
         * holds as many teasers as the response. None of the inputs except metaData are used.
         */
        override fun toRow(
            referencedOverlays: List<OverlayResponse>,
            metaData: MetadataResponse,
            overlayResponseToOverlayMapper: OverlayMapper,
            navigationTargetMapper: NavigationTargetMapper,
        ): Row.LiveChannels =
            Row.LiveChannels(
                id = id,
                metaData = this.metaData.toTrackingMetaData(metaData),
                title = title,
                teasers = teasers.map { it.toTeaser() },
                teaserStyle = teaserStyle?.toRowStyle(),
            )
    }

    @JsonClass(generateAdapter = true)
    data class MarketingBillboard(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val title: String,
        val byline: String?,
        val backgroundImage: BackgroundImageResponse,
        val callToAction: MarketingCallToActionResponse,
    ) : RowResponse() {

        /**
         * resolve returns an Either: map builds the billboard only on Right, and getOrNull
         * collapses a Left to null. Unlike Springboard, a failed resolution here is not passed to
         * a_2.e.
         */
        override fun toRow(
            referencedOverlays: List<OverlayResponse>,
            metaData: MetadataResponse,
            overlayResponseToOverlayMapper: OverlayMapper,
            navigationTargetMapper: NavigationTargetMapper,
        ): Row.MarketingBillboard? =
            // Without a resolvable call-to-action target the billboard is dropped.
            navigationTargetMapper.resolve(this.callToAction.target).map {
                // The background image supplies three separate values (URL, overlay colour and
                // gradient), each computed by BackgroundImageResponse. The CTA label becomes
                // ctaTitle, and the resolved target becomes callToActionTarget.
                Row.MarketingBillboard(
                    id = id,
                    metaData = this.metaData.toTrackingMetaData(metaData),
                    title = title,
                    byline = byline,
                    backgroundImageUrl = backgroundImage.imageUrl(),
                    backgroundColor = backgroundImage.overlayColor(),
                    backgroundGradient = backgroundImage.gradient(),
                    ctaTitle = callToAction.label,
                    callToActionTarget = it,
                )
            }.getOrNull()
    }

    @JsonClass(generateAdapter = true)
    data class MyList(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val hasDetail: Boolean,
        val title: String,
        val teaserStyle: TeaserStyle?,
        val teasers: List<VodTeaserResponse.MyList> = emptyList(),
    ) : RowResponse() {

        /**
         * Teasers map one-to-one through toTile with no overlay or navigation resolution, so every
         * response teaser appears in the row.
         */
        override fun toRow(
            referencedOverlays: List<OverlayResponse>,
            metaData: MetadataResponse,
            overlayResponseToOverlayMapper: OverlayMapper,
            navigationTargetMapper: NavigationTargetMapper,
        ): Row.MyList =
            Row.MyList(
                id = id,
                metaData = this.metaData.toTrackingMetaData(metaData),
                title = title,
                teasers = teasers.map { it.toTile() },
                teaserStyle = teaserStyle?.toRowStyle(),
                hasDetail = hasDetail,
            )
    }

    /**
     * profiles has no default value, so with the generated adapter a payload missing that key
     * fails to decode instead of giving an empty switcher.
     */
    @JsonClass(generateAdapter = true)
    data class ProfileSwitcher(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val title: String,
        val profiles: List<UserProfileResponse>,
    ) : RowResponse() {

        /**
         * Each profile converts through toUserProfile in order; the result is never null.
         */
        override fun toRow(
            referencedOverlays: List<OverlayResponse>,
            metaData: MetadataResponse,
            overlayResponseToOverlayMapper: OverlayMapper,
            navigationTargetMapper: NavigationTargetMapper,
        ): Row.ProfileSwitcher = Row.ProfileSwitcher(
            id = id,
            metaData = this.metaData.toTrackingMetaData(metaData),
            title = title,
            profiles = profiles.map { it.toUserProfile() },
        )
    }

    /**
     * tiles has no default, unlike the teaser lists of other rows, so the key is required in the
     * JSON.
     */
    @JsonClass(generateAdapter = true)
    data class Springboard(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val tiles: List<SpringboardTileResponse>,
    ) : RowResponse() {

        override fun toRow(
            referencedOverlays: List<OverlayResponse>,
            metaData: MetadataResponse,
            overlayResponseToOverlayMapper: OverlayMapper,
            navigationTargetMapper: NavigationTargetMapper,
        ): Row.Springboard = Row.Springboard(
            id = id,
            metaData = this.metaData.toTrackingMetaData(metaData),
            // Tiles whose target cannot be resolved are logged and skipped.
            tiles = tiles.mapNotNull { tileResponse ->
                val targetResult = navigationTargetMapper.resolve(tileResponse.target)
                // onLeft runs only on a failure and returns the same Either, which lets the
                // failure be reported and the value then be checked separately on the next line.
                targetResult.onLeft { a_2.e(Exception("$it")) }
                // A Right yields a SpringboardTile built from the tile's title, imageUrl,
                // hoverImageUrl and the resolved target. A Left becomes null and is dropped, so
                // three tiles with one unresolvable target give two tiles.
                targetResult.getOrNull()?.let { target ->
                    SpringboardTile(
                        title = tileResponse.title,
                        target = target,
                        landscapeImageUrl = tileResponse.imageUrl,
                        squareImage = tileResponse.hoverImageUrl,
                    )
                }
            },
        )
    }

    /**
     * Same fields and mapping as SwimlanePortrait; both build Row.Swimlane and differ only in the
     * orientation they pass.
     */
    @JsonClass(generateAdapter = true)
    data class SwimlaneLandscape(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val title: String,
        var teasers: List<VodTeaserResponse.Swimlane> = emptyList(),
        var teaserStyle: TeaserStyle?,
        val brandingStyle: BrandingStyleResponse?,
        val hasDetail: Boolean,
    ) : RowResponse() {

        /**
         * A null brandingStyle leaves branding null, and a null teaserStyle leaves the row style
         * null; teasers map one-to-one through toTile.
         */
        override fun toRow(
            referencedOverlays: List<OverlayResponse>,
            metaData: MetadataResponse,
            overlayResponseToOverlayMapper: OverlayMapper,
            navigationTargetMapper: NavigationTargetMapper,
        ): Row.Swimlane = Row.Swimlane(
            id = id,
            metaData = this.metaData.toTrackingMetaData(metaData),
            title = title,
            teasers = teasers.map { it.toTile() },
            teaserStyle = teaserStyle?.toRowStyle(),
            hasDetail = hasDetail,
            orientation = Row.Swimlane.Orientation.LANDSCAPE,
            branding = brandingStyle?.toBranding(),
        )
    }

    /**
     * Decoded from the portrait label but mapped to the same Row.Swimlane type as the landscape
     * variant.
     */
    @JsonClass(generateAdapter = true)
    data class SwimlanePortrait(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val title: String,
        var teasers: List<VodTeaserResponse.Swimlane> = emptyList(),
        var teaserStyle: TeaserStyle?,
        val brandingStyle: BrandingStyleResponse?,
        val hasDetail: Boolean,
    ) : RowResponse() {

        /**
         * PORTRAIT orientation is the only thing that distinguishes this result from
         * SwimlaneLandscape's, so a change to either toRow usually belongs in both.
         */
        override fun toRow(
            referencedOverlays: List<OverlayResponse>,
            metaData: MetadataResponse,
            overlayResponseToOverlayMapper: OverlayMapper,
            navigationTargetMapper: NavigationTargetMapper,
        ): Row.Swimlane = Row.Swimlane(
            id = id,
            metaData = this.metaData.toTrackingMetaData(metaData),
            title = title,
            teasers = teasers.map { it.toTile() },
            teaserStyle = teaserStyle?.toRowStyle(),
            hasDetail = hasDetail,
            orientation = Row.Swimlane.Orientation.PORTRAIT,
            branding = brandingStyle?.toBranding(),
        )
    }

    /**
     * Registered under the SWIMLANE_TOP10 label, so the class name and its rowType label differ.
     */
    @JsonClass(generateAdapter = true)
    data class Top10(
        val id: String,
        val title: String,
        val teasers: List<VodTeaserResponse.Top10> = emptyList(),
        val metaData: TrackingMetaDataResponse,
        val rowType: RowType,
    ) : RowResponse() {

        /**
         * Maps Top10 teaser responses through toTeaser and carries no teaser style or hasDetail
         * flag; the result is never null.
         */
        override fun toRow(
            referencedOverlays: List<OverlayResponse>,
            metaData: MetadataResponse,
            overlayResponseToOverlayMapper: OverlayMapper,
            navigationTargetMapper: NavigationTargetMapper,
        ): Row.Top10 {
            return Row.Top10(
                id = id,
                metaData = this.metaData.toTrackingMetaData(metaData),
                title = title,
                teasers = teasers.map { it.toTeaser() },
            )
        }
    }

    /**
     * Same shape as Banner, but decoded from the TOP_BANNER label and producing Row.TopBanner.
     */
    @JsonClass(generateAdapter = true)
    data class TopBanner(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val teaser: VodTeaserResponse.Marketing,
    ) : RowResponse() {

        /**
         * Returns null when teaser.toBanner() yields null, so a top banner whose marketing teaser
         * cannot become a banner is absent from the page.
         */
        override fun toRow(
            referencedOverlays: List<OverlayResponse>,
            metaData: MetadataResponse,
            overlayResponseToOverlayMapper: OverlayMapper,
            navigationTargetMapper: NavigationTargetMapper,
        ): Row.TopBanner? =
            teaser.toBanner()?.let {
                Row.TopBanner(
                    id = id,
                    metaData = this.metaData.toTrackingMetaData(metaData),
                    banner = it,
                )
            }
    }

    /**
     * The nested response types mirror the JSON tree, from guide to channels to days to teasers.
     */
    @JsonClass(generateAdapter = true)
    data class TvGuide(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val title: String,
        val channels: List<ChannelResponse>,
    ) : RowResponse() {

        /**
         * activeDayIndex, like each day's activeTeaserIndex, is read as a plain Int, and nothing
         * here checks it against the size of days or teasers.
         */
        @JsonClass(generateAdapter = true)
        class ChannelResponse(
            val id: String,
            val logo: String,
            val activeDayIndex: Int,
            val days: List<DayResponse>,
            val accessibilityText: String,
        ) {

            @JsonClass(generateAdapter = true)
            data class DayResponse(
                val label: String,
                val activeTeaserIndex: Int,
                val teasers: List<TeaserResponse>,
            ) {

                /**
                 * blockingOverlayId, target and overlayImageUrl are nullable, so a guide teaser
                 * may lack any of them, while label, title and imageUrl are required.
                 */
                @JsonClass(generateAdapter = true)
                data class TeaserResponse(
                    val label: LabelResponse,
                    val blockingOverlayId: String?,
                    val target: NavigationTargetResponse?,
                    val title: String,
                    val imageUrl: String,
                    val overlayImageUrl: String?,
                ) {

                    @JsonClass(generateAdapter = true)
                    data class LabelResponse(
                        val text: String,
                        val emphasized: Boolean,
                    )
                }
            }
        }

        // A single channel that fails to map drops the whole guide; the error is logged.
        override fun toRow(
            referencedOverlays: List<OverlayResponse>,
            metaData: MetadataResponse,
            overlayResponseToOverlayMapper: OverlayMapper,
            navigationTargetMapper: NavigationTargetMapper,
        ): Row? = either {
            return@either Row.TvGuide(
                id = Row.TvGuide.Id.of(id),
                metaData = this@TvGuide.metaData.toTrackingMetaData(metaData),
                title = title,
                channels = channels.map {
                    ChannelMapper.toChannel(
                        teaserError = this,
                        channel = it,
                        referencedOverlays = referencedOverlays,
                        overlayResponseToOverlayMapper = overlayResponseToOverlayMapper,
                        navigationTargetMapper = navigationTargetMapper,
                    )
                },
            )
        }.onLeft {
            // onLeft passes the raised error, stringified inside an Exception, to a_2.e. getOrNull
            // then yields null in place of the row; on success it yields the built TvGuide.
            a_2.e(Exception("$it"))
        }.getOrNull()
    }

    /**
     * Each subtype is keyed by its RowType's jsonName(), so the accepted label strings come from
     * RowType and not from class names. The factory only takes effect once it is added to the
     * Moshi instance that decodes RowResponse values.
     */
    companion object {
        // Picks the subtype from the "rowType" field; unknown row types decode to null.
        val adapter = PolymorphicJsonAdapterFactory.of(RowResponse::class.java, "rowType")
            .withDefaultValue(null)
            .withSubtype(TopBanner::class.java, RowType.TOP_BANNER.jsonName())
            .withSubtype(Banner::class.java, RowType.BANNER.jsonName())
            .withSubtype(SwimlaneLandscape::class.java, RowType.SWIMLANE_LANDSCAPE.jsonName())
            .withSubtype(SwimlanePortrait::class.java, RowType.SWIMLANE_PORTRAIT.jsonName())
            .withSubtype(MyList::class.java, RowType.MYLIST.jsonName())
            .withSubtype(LiveChannels::class.java, RowType.LIVE_CHANNELS.jsonName())
            .withSubtype(ContinueWatching::class.java, RowType.CONTINUE_WATCHING.jsonName())
            .withSubtype(ProfileSwitcher::class.java, RowType.PROFILE_SWITCHER.jsonName())
            .withSubtype(MarketingBillboard::class.java, RowType.MARKETING_BILLBOARD.jsonName())
            .withSubtype(Top10::class.java, RowType.SWIMLANE_TOP10.jsonName())
            .withSubtype(Springboard::class.java, RowType.SPRINGBOARD.jsonName())
            .withSubtype(TvGuide::class.java, RowType.TV_GUIDE.jsonName())
    }
}
