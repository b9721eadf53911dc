/*
 * Domain model of the rows a storefront page shows, one subclass per kind of row, each with the
 * nested data it displays. Because the class is sealed, the view-state mapper's when over it must
 * name every subclass, so a new row kind fails to compile until that mapper handles it. Teasers
 * that open a detail page implement the package's Teaser interface; Top10 and TV guide teasers do
 * not. Every row carries tracking metadata, and TV guide channels hold a day index that the mapper
 * clamps before use.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import be.pellatix.lfvp.details.domain.Overlay
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.navigation.domain.NavigationTarget

/**
 * One row of a storefront page, mapped from its RowResponse.
 */
sealed class Swimlane {
    /**
     * The view-state mapper matches TV guide rows by this id, both for saved guide state and when
     * it swaps a guide row; with two rows of the same id, only the first is found.
     */
    abstract val id: String

    data class Default(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val hasDetail: Boolean,
        val teasers: List<Teaser>,
        val orientation: Orientation,
        val brandingStyle: BrandingStyle?,
    ) : Swimlane() {
        /**
         * One Default class covers both orientations; this enum is what tells portrait rows from
         * landscape rows.
         */
        enum class Orientation { PORTRAIT, LANDSCAPE }

        /**
         * The fully qualified names are needed: inside Swimlane, Teaser and ComingSoon resolve to
         * the nested types, so the package-level interface and coming-soon type must be spelled
         * out.
         */
        data class Teaser(
            override val detailId: String,
            override val title: String,
            val imageUrl: String?,
            val overlayImageUrl: String?,
            val blockingOverlayId: String?,
            val comingSoon: be.pellatix.lfvp.storefront.domain.ComingSoon?,
        ) : be.pellatix.lfvp.storefront.domain.Teaser
    }

    data class ContinueWatching(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val teasers: List<Teaser>,
        val hasDetail: Boolean,
    ) : Swimlane() {
        /**
         * playableId is what edit mode deletes from continue watching, while detailId serves the
         * Teaser interface; blockingOverlay is an Either here, where the decoded teaser has only
         * an overlay id.
         */
        data class Teaser(
            val trailerId: String?,
            override val detailId: String,
            val playableId: String,
            override val title: String,
            val titleArtImageUrl: String?,
            val imageUrl: String?,
            val overlayImageUrl: String?,
            val userProgressPercentage: Int,
            val playerPositionSeconds: Int,
            val availabilityLabel: String?,
            val durationSeconds: Int?,
            val broadcastTimestamp: Long?,
            val label: String?,
            val blockingOverlay: Either<String, Overlay?>,
            val description: String?,
            val heroImageUrl: String?,
            val labels: List<TeaserLabel>,
            val premiumProductLogo: PremiumProductLogo?,
        ) : be.pellatix.lfvp.storefront.domain.Teaser
    }

    data class MyList(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val hasDetail: Boolean,
        val teasers: List<Teaser>,
    ) : Swimlane() {
        /**
         * detailId is the key edit mode passes to deleteFromMyList.
         */
        data class Teaser(
            override val detailId: String,
            override val title: String,
            val imageUrl: String?,
            val overlayImageUrl: String?,
            val comingSoon: be.pellatix.lfvp.storefront.domain.ComingSoon?,
        ) : be.pellatix.lfvp.storefront.domain.Teaser
    }

    data class ComingSoon(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val teasers: List<Teaser>,
    ) : Swimlane() {
        /**
         * Unlike the Default and MyList teasers, label is non-null here, so every teaser in this
         * row has its coming-soon text.
         */
        data class Teaser(
            override val detailId: String,
            override val title: String,
            val imageUrl: String?,
            val overlayImageUrl: String?,
            val label: Label,
        ) : be.pellatix.lfvp.storefront.domain.Teaser {
            /**
             * fromLabel is always present; topLabel may be missing.
             */
            data class Label(val topLabel: String?, val fromLabel: String)
        }
    }

    /**
     * This row names its metadata trackingMetaData, not metaData, and holds channels instead of
     * teasers.
     */
    data class Live(
        override val id: String,
        val trackingMetaData: TrackingMetaData,
        val title: String,
        val content: List<LiveChannel>,
    ) : Swimlane()

    data class Top10(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val teasers: List<Teaser>,
    ) : Swimlane() {
        /**
         * Not an implementation of the Teaser interface, so code typed against that interface
         * cannot take Top10 teasers.
         */
        data class Teaser(
            val trailerId: String?,
            val detailId: String,
            val title: String,
            val titleArtImageUrl: String?,
            val portraitImageUrl: String?,
            val portraitOverlayImageUrl: String?,
            val description: String?,
            val heroImageUrl: String?,
            val labels: List<TeaserLabel>,
            val premiumProductLogo: PremiumProductLogo?,
        )
    }

    /**
     * Banner and TopBanner share one shape; only the class tells the mapper which banner mapper to
     * use.
     */
    data class Banner(
        override val id: String,
        val metaData: TrackingMetaData,
        val teaser: MarketingTeaser,
    ) : Swimlane()

    data class TopBanner(
        override val id: String,
        val metaData: TrackingMetaData,
        val teaser: MarketingTeaser,
    ) : Swimlane()

    /**
     * The three background URLs are fixed sizes named in the field; all are required, as is the
     * call-to-action target.
     */
    data class MarketingBillboard(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val byline: String?,
        val backgroundImageUrl800x240: String,
        val backgroundImageUrl1000x320: String,
        val backgroundImageUrl2000x400: String,
        val callToActionLabel: String,
        val callToActionTarget: NavigationTarget,
    ) : Swimlane()

    /**
     * Here the metadata field is spelled metadata, as in KidsProfileSwitcher.
     */
    data class Springboard(
        override val id: String,
        val metadata: TrackingMetaData,
        val tiles: List<Tile>,
    ) : Swimlane() {
        data class Tile(
            val title: String,
            val target: NavigationTarget,
            val imageUrl: String,
            val hoverImageUrl: String?,
        )
    }

    data class KidsProfileSwitcher(
        override val id: String,
        val metadata: TrackingMetaData,
        val title: String,
        val profiles: List<Profile>,
    ) : Swimlane() {
        data class Profile(
            val id: String,
            val name: String,
            val avatarColor: AvatarColor,
        ) {
            /**
             * gradientStart and gradientEnd are kept as strings; no colour parsing happens in this
             * model.
             */
            data class AvatarColor(
                val gradientStart: String,
                val gradientEnd: String,
                val name: String,
                val id: String,
            )
        }
    }

    data class TvGuide(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val channels: List<Channel>,
    ) : Swimlane() {
        /**
         * activeDayIndex points into days; the mapper clamps it to the valid range before use, so
         * an out-of-range value shows the nearest day.
         */
        data class Channel(
            val id: String,
            val title: String,
            val logo: String,
            val activeDayIndex: Int,
            val days: List<Day>,
        ) {
            /**
             * activeTeaserIndex points into teasers and reaches the view state unchecked.
             */
            data class Day(
                val label: String,
                val activeTeaserIndex: Int,
                val teasers: List<Teaser>,
            ) {
                /**
                 * target may be null, as may the overlay inside blockingOverlay's Right.
                 */
                data class Teaser(
                    val label: TeaserLabel,
                    val blockingOverlay: Either<String, Overlay?>,
                    val target: NavigationTarget?,
                    val title: String,
                    val imageUrl: String,
                    val overlayImageUrl: String?,
                )
            }
        }
    }
}
