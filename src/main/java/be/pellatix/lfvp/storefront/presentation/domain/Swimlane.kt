/*
 * Defines the screen-side model of a storefront row as a sealed hierarchy, so a when over Swimlane
 * can cover every kind without an else branch. Every kind carries an id and the domain swimlane it
 * was built from, narrowed to the matching domain type. Its other fields hold what the screen
 * draws, such as titles, teasers, tiles, images or guide data. Banner adds a second sealed level
 * with shared buttons, images and logo. Most kinds override toString by hand, using the same
 * fields and layout as the generated data class string.
 */
package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneBranding

/**
 * A row of the storefront as the screen shows it; each kind keeps the domain swimlane it was made
 * from, for its clicks and tracking.
 */
sealed class Swimlane {
    abstract val id: String
    /**
     * Each subclass narrows this to its own domain type, for example TvGuide to
     * DomainSwimlane.TvGuide, so code that holds a concrete kind needs no cast.
     */
    abstract val domain: DomainSwimlane

    /**
     * Not a Swimlane subclass, only nested inside it; several kinds use it as their header, and
     * indicatorType may be null.
     */
    data class Title(val text: String, val indicatorType: IndicatorType?) {
        /**
         * Adding a value breaks every exhaustive when expression over this enum.
         */
        enum class IndicatorType {
            CHEVRON,
            DOT
        }
    }

    /**
     * Default, LargeBranded and SmallBranded all wrap a DomainSwimlane.Default; they differ only
     * in branding: none, Large or Small.
     */
    data class Default(
        override val id: String,
        override val domain: DomainSwimlane.Default,
        val title: Title,
        val teasers: List<TeaserViewState>,
        val orientation: Orientation,
        val hasDetail: Boolean
    ) : Swimlane() {
        /**
         * Adding a value breaks every exhaustive when over this type.
         */
        enum class Orientation {
            PORTRAIT,
            LANDSCAPE,
        }

        /**
         * Written by hand but matching the generated data class string field for field, so a new
         * constructor property must be added here as well.
         */
        override fun toString(): String =
            "Default(id=$id, domain=$domain, title=$title, teasers=$teasers, " +
                "orientation=$orientation, hasDetail=$hasDetail)"
    }

    data class LargeBranded(
        override val id: String,
        override val domain: DomainSwimlane.Default,
        val title: Title,
        val teasers: List<TeaserViewState>,
        val orientation: Orientation,
        val branding: SwimlaneBranding.Large,
        val hasDetail: Boolean
    ) : Swimlane() {
        /**
         * Each kind declares its own Orientation, so LargeBranded.Orientation.PORTRAIT is a
         * different value from Default.Orientation.PORTRAIT, and converting between them needs an
         * explicit mapping.
         */
        enum class Orientation {
            PORTRAIT,
            LANDSCAPE,
        }

        override fun toString(): String =
            "LargeBranded(id=$id, domain=$domain, title=$title, teasers=$teasers, " +
                "orientation=$orientation, branding=$branding, hasDetail=$hasDetail)"
    }

    data class SmallBranded(
        override val id: String,
        override val domain: DomainSwimlane.Default,
        val title: Title,
        val teasers: List<TeaserViewState>,
        val orientation: Orientation,
        val branding: SwimlaneBranding.Small,
        val hasDetail: Boolean
    ) : Swimlane() {
        /**
         * Only two values, so when expressions over this enum need no else branch.
         */
        enum class Orientation {
            PORTRAIT, LANDSCAPE,
        }

        override fun toString(): String =
            "SmallBranded(id=$id, domain=$domain, title=$title, teasers=$teasers, orientation=$orientation, " +
                "branding=$branding, hasDetail=$hasDetail)"
    }

    /**
     * Has no orientation field, unlike Default, LargeBranded, SmallBranded and ComingSoon, and its
     * teasers are typed as continue-watching teasers only.
     */
    data class ContinueWatching(
        override val id: String,
        override val domain: DomainSwimlane.ContinueWatching,
        val title: Title,
        val teasers: List<TeaserViewState.ContinueWatching>,
        val hasDetail: Boolean
    ) : Swimlane() {
        override fun toString(): String =
            "ContinueWatching(id=$id, domain=$domain, title=$title, teasers=$teasers, hasDetail=$hasDetail)"
    }

    /**
     * Like ContinueWatching, its teaser list is restricted to my-list teaser states.
     */
    data class MyList(
        override val id: String,
        override val domain: DomainSwimlane.MyList,
        val title: Title,
        val teasers: List<TeaserViewState.MyList>,
        val hasDetail: Boolean
    ) : Swimlane() {
        /**
         * Labelled MyList. Keep this in step with the constructor, or a new property is left out of
         * the string.
         */
        override fun toString(): String =
            "MyList(id=$id, domain=$domain, title=$title, teasers=$teasers, hasDetail=$hasDetail)"
    }

    data class ComingSoon(
        override val id: String,
        override val domain: DomainSwimlane.ComingSoon,
        val title: Title,
        val teasers: List<TeaserViewState.ComingSoon>,
        val orientation: Orientation,
        val hasDetail: Boolean
    ) : Swimlane() {
        /**
         * Adding a value breaks every exhaustive when over this type.
         */
        enum class Orientation {
            PORTRAIT, LANDSCAPE
        }

        override fun toString(): String =
            "ComingSoon(id=$id, domain=$domain, title=$title, teasers=$teasers, " +
                "orientation=$orientation, hasDetail=$hasDetail)"
    }

    /**
     * Top10 and Live carry no hasDetail flag, unlike the other teaser rows.
     */
    data class Top10(
        override val id: String,
        override val domain: DomainSwimlane.Top10,
        val title: Title,
        val teasers: List<TeaserViewState.Top10>
    ) : Swimlane() {
        override fun toString(): String =
            "Top10(id=$id, domain=$domain, title=$title, teasers=$teasers)"
    }

    data class Live(
        override val id: String,
        override val domain: DomainSwimlane.Live,
        val title: Title,
        val teasers: List<TeaserViewState.Live>
    ) : Swimlane() {
        override fun toString(): String =
            "Live(id=$id, domain=$domain, title=$title, teasers=$teasers)"
    }

    /**
     * Holds profiles instead of teasers; each Profile keeps its domain profile alongside the
     * values drawn.
     */
    data class KidsProfileSwitcher(
        override val id: String,
        override val domain: DomainSwimlane.KidsProfileSwitcher,
        val title: Title,
        val kidsProfiles: List<Profile>
    ) : Swimlane() {
        /** The avatar gradient's colours are parsed from the profile's colour strings. */
        data class Profile(
            val domain: DomainSwimlane.KidsProfileSwitcher.Profile,
            val name: String,
            val gradientStartColor: Int,
            val gradientEndColor: Int,
        )

        override fun toString(): String =
            "KidsProfileSwitcher(id=$id, domain=$domain, title=$title, kidsProfiles=$kidsProfiles)"
    }

    /**
     * Has no title of its own; its tiles carry their own titles.
     */
    data class Springboard(
        override val id: String,
        override val domain: DomainSwimlane.Springboard,
        val tiles: List<Tile>
    ) : Swimlane() {
        /**
         * imageUrl is required, while hoverImageUrl may be null.
         */
        data class Tile(
            val domain: DomainSwimlane.Springboard.Tile,
            val title: String,
            val imageUrl: String,
            val hoverImageUrl: String?,
        )

        override fun toString(): String =
            "Springboard(id=$id, domain=$domain, tiles=$tiles)"
    }

    /**
     * Has no toString override, so the generated data class string with all six fields applies.
     */
    data class MarketingBillboard(
        override val id: String,
        override val domain: DomainSwimlane.MarketingBillboard,
        val title: String,
        val byline: String?,
        val callToActionLabel: String,
        val backgroundImages: BackgroundImages,
    ) : Swimlane() {
        /**
         * Three required image URLs, one for each size.
         */
        data class BackgroundImages(
            val small: String,
            val medium: String,
            val large: String,
        )
    }

    /**
     * Every banner has buttons, images and an optional premium product logo; MidBanner and
     * TopBanner differ in their title and extra texts.
     */
    sealed class Banner : Swimlane() {
        abstract val buttons: List<Button>
        abstract val images: Images
        abstract val premiumProductLogo: PremiumProductLogo?

        sealed class Button {
            // A Play button carries the kind of playback, while a MyList button carries whether
            // the asset is already in my list and its title.
            data class Play(val type: Type) : Button() {
                /**
                 * Adding a value breaks every exhaustive when over this type.
                 */
                enum class Type {
                    CATCH_UP, LIVE
                }
            }

            data class MyList(val isInMyList: Boolean, val assetTitle: String) : Button()
        }

        /**
         * Images per form factor, with tablets getting both a large and a medium variant.
         */
        data class Images(val smartTv: String, val mobile: String, val tablet: Tablet) {
            data class Tablet(val large: String, val medium: String)
        }

        /**
         * Has a plain String title and an optional tagline, and no toString override.
         */
        data class MidBanner(
            override val id: String,
            override val domain: DomainSwimlane.Banner,
            override val buttons: List<Button>,
            override val images: Images,
            override val premiumProductLogo: PremiumProductLogo?,
            val title: String,
            val tagline: String?
        ) : Banner()

        /**
         * The title holds one of the Art or Text values. Equality and hashing cover every constructor
         * field, including domain and buttons.
         */
        data class TopBanner(
            override val id: String,
            override val domain: DomainSwimlane.TopBanner,
            override val buttons: List<Button>,
            override val images: Images,
            override val premiumProductLogo: PremiumProductLogo?,
            val title: Title,
            val description: String?,
            val tagline: String?
        ) : Banner() {
            /**
             * Sealed, so a title is either artwork with a text fallback or plain text.
             */
            sealed class Title {
                data class Art(
                    val imageUrl: String,
                    val fallbackTitle: String
                ) : Title() {
                    /**
                     * Always equals fallbackTitle and is not stored separately, so it changes with it.
                     */
                    val contentDescription: String get() = fallbackTitle
                }

                data class Text(val text: String) : Title()
            }

            override fun toString(): String =
                "TopBanner(id=$id, domain=$domain, buttons=$buttons, images=$images, " +
                    "premiumProductLogo=$premiumProductLogo, title=$title, description=$description, tagline=$tagline)"
        }
    }

    /**
     * The channels and days lists may hold nulls, while activeDay and activeChannel cannot be null.
     * Nothing checks that they appear in those lists.
     */
    data class TvGuide(
        override val id: String,
        override val domain: DomainSwimlane.TvGuide,
        val title: Title,
        val activeDay: Day,
        val activeChannel: Channel,
        val channels: List<Channel?>,
        val days: List<Day?>,
        val teaserInfo: TeaserInfo,
    ) : Swimlane() {
        /**
         * Two days are equal only when both index and label match.
         */
        data class Day(val index: Int, val label: String)

        /**
         * Channel equality covers the domain channel as well as the title and logo.
         */
        data class Channel(val domain: DomainSwimlane.TvGuide.Channel, val title: String, val logo: String)

        /**
         * The teaser list may hold nulls, in the same way as the channels and days lists.
         */
        data class TeaserInfo(
            val initialFocusedTeaserIndex: Int,
            val teasers: List<DomainSwimlane.TvGuide.Channel.Day.Teaser?>
        ) {
            override fun toString(): String =
                "TeaserInfo(initialFocusedTeaserIndex=$initialFocusedTeaserIndex, teasers=$teasers)"
        }

        /**
         * Lists every constructor field, with teaserInfo shown through its own toString.
         */
        override fun toString(): String =
            "TvGuide(id=$id, domain=$domain, title=$title, activeDay=$activeDay, activeChannel=$activeChannel, " +
                "channels=$channels, days=$days, teaserInfo=$teaserInfo)"
    }
}
