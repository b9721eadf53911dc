/*
 * Moshi shape of storefront rows: each subclass is a codegen data class, and the companion's
 * factory picks one from the "rowType" string. Within a row, keys without a default must be
 * present or decoding fails, while defaulted keys such as teasers or hasDetail take their default
 * when absent; a JSON null for a non-null field also fails. The factory works only once added to
 * the Moshi instance that decodes pages.
 */
package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * One row of a storefront page; "rowType" picks the subclass. Unknown row types decode to null
 * and are left out of the page.
 */
sealed class RowResponse {
    /**
     * Every row kind must carry an id and tracking metadata; neither has a default in any
     * subclass, so a row missing either fails decoding.
     */
    abstract val id: String
    abstract val metaData: TrackingMetaDataResponse

    /**
     * Identical to SwimlaneLandscape in every field; only the rowType value tells the two apart.
     */
    @JsonClass(generateAdapter = true)
    data class SwimlanePortrait(
        override val id: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String,
        val hasDetail: Boolean = false,
        val teasers: List<DefaultTeaserResponse> = emptyList(),
        val brandingStyle: BrandingStyleResponse? = null,
    ) : RowResponse()

    @JsonClass(generateAdapter = true)
    data class SwimlaneLandscape(
        override val id: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String,
        val hasDetail: Boolean = false,
        val teasers: List<DefaultTeaserResponse> = emptyList(),
        val brandingStyle: BrandingStyleResponse? = null,
    ) : RowResponse()

    /**
     * My-list rows reuse the default teaser shape rather than a teaser type of their own.
     */
    @JsonClass(generateAdapter = true)
    data class MyList(
        override val id: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String,
        val hasDetail: Boolean = false,
        val teasers: List<DefaultTeaserResponse> = emptyList(),
    ) : RowResponse()

    @JsonClass(generateAdapter = true)
    data class ContinueWatching(
        override val id: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String,
        val hasDetail: Boolean = false,
        val teasers: List<Teaser> = emptyList(),
    ) : RowResponse() {
        /**
         * detailId, playableId and title are required; progress and player position default to 0
         * when absent, not null.
         */
        @JsonClass(generateAdapter = true)
        data class Teaser(
            val detailId: String,
            val playableId: String,
            val title: String,
            val trailerId: String? = null,
            val titleArtImageUrl: String? = null,
            val imageUrl: String? = null,
            val overlayImageUrl: String? = null,
            val userProgressPercentage: Int = 0,
            val playerPositionSeconds: Int = 0,
            val availabilityLabel: String? = null,
            val durationSeconds: Int? = null,
            val broadcastTimestamp: Long? = null,
            val label: String? = null,
            val blockingOverlayId: String? = null,
            val description: String? = null,
            val heroImageUrl: String? = null,
            val labels: List<TeaserLabelResponse> = emptyList(),
            val premiumProductLogo: PremiumProductLogoResponse? = null,
        )
    }

    /**
     * Unlike the other teaser rows, this one has no hasDetail field.
     */
    @JsonClass(generateAdapter = true)
    data class LiveChannels(
        override val id: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String,
        val teasers: List<Teaser> = emptyList(),
    ) : RowResponse() {
        /**
         * channelId, seoKey and name are required; the broadcast title, times, images and overlay
         * id are optional.
         */
        @JsonClass(generateAdapter = true)
        data class Teaser(
            val channelId: String,
            val seoKey: String,
            val name: String,
            val channelLogoUrl: String? = null,
            val imageUrl: String? = null,
            val broadcastTitle: String? = null,
            val startsAt: Long? = null,
            val endsAt: Long? = null,
            val blockingOverlayId: String? = null,
            val labels: List<TeaserLabelResponse> = emptyList(),
            val premiumProductLogo: PremiumProductLogoResponse? = null,
        )
    }

    /**
     * Top10 rows have no hasDetail field.
     */
    @JsonClass(generateAdapter = true)
    data class Top10(
        override val id: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String,
        val teasers: List<Teaser> = emptyList(),
    ) : RowResponse() {
        /**
         * Images here are portrait-only; a Top10 teaser has no landscape image field.
         */
        @JsonClass(generateAdapter = true)
        data class Teaser(
            val detailId: String,
            val title: String,
            val trailerId: String? = null,
            val titleArtImageUrl: String? = null,
            val portraitImageUrl: String? = null,
            val portraitOverlayImageUrl: String? = null,
            val description: String? = null,
            val heroImageUrl: String? = null,
            val labels: List<TeaserLabelResponse> = emptyList(),
            val premiumProductLogo: PremiumProductLogoResponse? = null,
        )
    }

    /**
     * Banner and TopBanner decode the same fields; the rowType label alone separates them.
     */
    @JsonClass(generateAdapter = true)
    data class Banner(
        override val id: String,
        override val metaData: TrackingMetaDataResponse,
        val teaser: MarketingTeaserResponse,
    ) : RowResponse()

    @JsonClass(generateAdapter = true)
    data class TopBanner(
        override val id: String,
        override val metaData: TrackingMetaDataResponse,
        val teaser: MarketingTeaserResponse,
    ) : RowResponse()

    /**
     * backgroundImage and callToAction have no default, so a billboard missing either fails
     * decoding.
     */
    @JsonClass(generateAdapter = true)
    data class MarketingBillboard(
        override val id: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String,
        val byline: String? = null,
        val backgroundImage: BackgroundImage,
        val callToAction: MarketingCallToActionResponse,
    ) : RowResponse() {
        /**
         * All three sizes are required.
         */
        @JsonClass(generateAdapter = true)
        data class BackgroundImage(
            val url800x240: String,
            val url1000x320: String,
            val url2000x400: String,
        )
    }

    @JsonClass(generateAdapter = true)
    data class Springboard(
        override val id: String,
        override val metaData: TrackingMetaDataResponse,
        val tiles: List<Tile> = emptyList(),
    ) : RowResponse() {
        /**
         * title, target and imageUrl are required; hoverImageUrl may be absent.
         */
        @JsonClass(generateAdapter = true)
        data class Tile(
            val title: String,
            val target: NavigationTargetResponse,
            val imageUrl: String,
            val hoverImageUrl: String? = null,
        )
    }

    /**
     * Decoded under the rowType PROFILE_SWITCHER, not a label matching the class name.
     */
    @JsonClass(generateAdapter = true)
    data class KidsProfileSwitcher(
        override val id: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String,
        val profiles: List<Profile> = emptyList(),
    ) : RowResponse() {
        @JsonClass(generateAdapter = true)
        data class Profile(
            val id: String,
            val name: String,
            val color: Color,
        ) {
            /**
             * Colours arrive as id, name, start and end strings; their format is not checked here.
             */
            @JsonClass(generateAdapter = true)
            data class Color(
                val id: String,
                val name: String,
                val start: String,
                val end: String,
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class TvGuide(
        override val id: String,
        override val metaData: TrackingMetaDataResponse,
        val title: String,
        val channels: List<Channel> = emptyList(),
    ) : RowResponse() {
        /**
         * Unlike the row's channel list, days has no default, so a channel without a days key
         * fails decoding while an empty JSON array still decodes; accessibilityText is required
         * too.
         */
        @JsonClass(generateAdapter = true)
        data class Channel(
            val id: String,
            val logo: String,
            val activeDayIndex: Int,
            val days: List<Day>,
            val accessibilityText: String,
        ) {
            /**
             * activeTeaserIndex is taken as given; nothing here keeps it inside teasers.
             */
            @JsonClass(generateAdapter = true)
            data class Day(
                val label: String,
                val activeTeaserIndex: Int,
                val teasers: List<Teaser>,
            ) {
                /**
                 * Each programme teaser needs a label, title and imageUrl; the target and overlay
                 * id may be absent.
                 */
                @JsonClass(generateAdapter = true)
                data class Teaser(
                    val label: TeaserLabelResponse,
                    val blockingOverlayId: String? = null,
                    val target: NavigationTargetResponse? = null,
                    val title: String,
                    val imageUrl: String,
                    val overlayImageUrl: String? = null,
                )
            }
        }
    }

    companion object {
        /**
         * Labels are matched exactly against the "rowType" string. A row object without a
         * "rowType" key fails decoding instead of becoming null, since the default value only
         * covers labels that are present but unlisted. Top10 and KidsProfileSwitcher use labels
         * that differ from their class names.
         */
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<RowResponse> =
            PolymorphicJsonAdapterFactory.of(RowResponse::class.java, "rowType")
                .withSubtype(SwimlanePortrait::class.java, "SWIMLANE_PORTRAIT")
                .withSubtype(SwimlaneLandscape::class.java, "SWIMLANE_LANDSCAPE")
                .withSubtype(MyList::class.java, "MYLIST")
                .withSubtype(ContinueWatching::class.java, "CONTINUE_WATCHING")
                .withSubtype(LiveChannels::class.java, "LIVE_CHANNELS")
                .withSubtype(Top10::class.java, "SWIMLANE_TOP10")
                .withSubtype(Banner::class.java, "BANNER")
                .withSubtype(TopBanner::class.java, "TOP_BANNER")
                .withSubtype(MarketingBillboard::class.java, "MARKETING_BILLBOARD")
                .withSubtype(Springboard::class.java, "SPRINGBOARD")
                .withSubtype(KidsProfileSwitcher::class.java, "PROFILE_SWITCHER")
                .withSubtype(TvGuide::class.java, "TV_GUIDE")
                .withDefaultValue(null)
    }
}
