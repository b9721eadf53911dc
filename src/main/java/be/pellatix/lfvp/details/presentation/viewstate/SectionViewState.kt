/*
 * Describes each section of a details screen as an immutable view state that a list can diff. Each
 * subclass passes a layout resource to the base constructor and supplies an `id` for
 * `ViewStateDiffable`. Sections with a fixed id string count as the same item across updates.
 * Sections that take their id from the constructor, such as episodes and linked titles, can appear
 * several times and still be told apart. `Buttons`, `EpisodesAndMorePanel` and `MenuHeader` return
 * a payload string for partial changes, and the companion at the end names those strings.
 */
package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.pellatix.lfvp.details.R
import be.pellatix.lfvp.details.domain.Button as DomainButton
import be.pellatix.lfvp.details.presentation.tv.viewstate.EpisodesAndMorePanelItemViewState
import be.pellatix.lfvp.details.presentation.tv.viewstate.SectionSelectorItem
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

/**
 * `layoutId` is open so that `LoadingIndicator` can replace it with a constructor value. Every
 * other subclass passes its own companion `layoutId`, or one chosen from its data.
 */
sealed class SectionViewState(open val layoutId: Int) : ViewStateDiffable {

    data class Header(
        override val id: String = "header_section_diff_id",
        val posterImageUrl: String?,
        val posterOverlayImageUrl: String?,
        val title: HeaderTitle,
        val logoImageUrl: String?,
        val metaData: List<MetaDataText>,
        val topSpacing: TopSpacing
    ) : SectionViewState(layoutId) {

        /**
         * In the supertype call above, `layoutId` resolves to this companion value, because
         * `Header` has no constructor parameter of that name. The other sections with a companion
         * follow the same pattern.
         */
        companion object {

            val layoutId = R.layout.header_item
        }

        /**
         * Holds a theme attribute rather than a dimension, so the margin must be resolved against
         * the current theme before use.
         */
        enum class TopSpacing(@AttrRes internal val margin: Int) {
            SMALL(R.attr.detailsHeaderTopSpacingSmall),
            LARGE(R.attr.detailsHeaderTopSpacingLarge)
        }
    }

    data class DescriptionAndMetaData(
        override val id: String = "description_and_metadata_section_diff_id",
        val description: String,
        val metaData: List<DescriptionMetaData.LabelAndText>,
        val ratingIcons: List<DescriptionMetaData.Icon>
    ) : SectionViewState(layoutId) {

        companion object {

            val layoutId = R.layout.description_and_metadata_item
        }
    }

    data class Buttons(
        val primary: Button?,
        val secondary: Button?,
        val trailer: TrailerButton?,
        val myList: MyListButton,
        val share: ShareButton,
        val download: DownloadButton?,
    ) : SectionViewState(layoutId) {

        data class MyListButton(
            val isChecked: Boolean,
            @StringRes val contentDescriptionLabel: Int,
            val assetTitle: String
        )

        data class ShareButton(
            @StringRes val label: Int,
            @DrawableRes val icon: Int,
            val share: ShareData
        ) {
            data class ShareData(
                val name: String,
                val url: String?,
                @StringRes val label: Int,
                @StringRes val defaultText: Int
            )
        }

        data class DownloadButton(val assetId: String)

        data class TrailerButton(
            @StringRes val label: Int,
            @DrawableRes val icon: Int
        )

        /**
         * `Play` and `Tvod` keep the domain button they were built from, next to their display
         * label and optional icon. `Overlay` and `UpsellUrl` carry only display data.
         */
        sealed class Button {

            data class Play(
                val label: String,
                @DrawableRes val icon: Int?,
                val domain: DomainButton.Play
            ) : Button()

            data class Tvod(
                val label: String,
                val title: String,
                @DrawableRes val icon: Int?,
                val domain: DomainButton.TvodUpsell
            ) : Button()

            data class Overlay(
                val label: String,
                @DrawableRes val icon: Int?
            ) : Button()

            data class UpsellUrl(val label: String) : Button()
        }

        companion object {

            val layoutId = R.layout.buttons_item
        }

        /**
         * Declared in the body rather than the constructor, so every `Buttons` instance shares
         * this id and always diffs as the same row.
         */
        override val id = "buttons_section_diff_id"

        /**
         * Gives a payload only when the other item is also `Buttons` and the my-list checked state
         * flipped. For example, `isChecked` going from false to true gives "myList_state_changed",
         * whatever else changed. A change to the primary button alone gives null, so no partial
         * payload is offered. The literal must stay equal to `PAYLOAD_MY_LIST_STATE_CHANGED`.
         */
        override fun getChangePayload(oldItem: ViewStateDiffable): String? =
            if (oldItem is Buttons && oldItem.myList.isChecked != myList.isChecked) {
                "myList_state_changed"
            } else {
                null
            }
    }

    data class EpisodesAndMorePanel(
        override val id: String,
        val selectedEpisodesAndMoreItem: Int,
        val selectedSectionSelectorIndex: Int,
        val sectionSelectorItems: List<SectionSelectorItem>,
        val episodesAndMore: List<EpisodesAndMorePanelItemViewState>
    ) : SectionViewState(layoutId) {

        companion object {
            val layoutId = R.layout.episodes_and_more_panel_item
        }

        /**
         * The branch order sets the precedence. A changed `episodesAndMore` list wins even if the
         * selected item also moved. A different `selectedEpisodesAndMoreItem` with an equal list
         * gives the block-bind payload. Any other difference, such as only
         * `selectedSectionSelectorIndex` or `sectionSelectorItems`, falls to block-change-bind.
         * Null comes back only when the old item is another section type.
         */
        override fun getChangePayload(oldItem: ViewStateDiffable): Any? {
            if (oldItem is EpisodesAndMorePanel) {
                return when {
                    this.episodesAndMore != oldItem.episodesAndMore -> PAYLOAD_EPISODES_AND_MORE_CHANGED
                    this.selectedEpisodesAndMoreItem != oldItem.selectedEpisodesAndMoreItem -> PAYLOAD_EPISODES_AND_MORE_BLOCK_BIND
                    else -> PAYLOAD_EPISODES_AND_MORE_BLOCK_CHANGE_BIND
                }
            }
            return null
        }
    }

    data class MoreLikeThisPanel(
        override val id: String = "more_like_this_panel_diff_id",
        val items: List<RelatedItemViewState>
    ) : SectionViewState(layoutId) {

        companion object {
            val layoutId = R.layout.more_like_this_panel
        }
    }

    data class MenuHeader(
        override val id: String = "menu_header_section_diff_id",
        val items: List<MenuHeaderItem>,
        val selectedPosition: Int
    ) : SectionViewState(layoutId) {

        companion object {
            val layoutId = R.layout.menu_header
        }

        /**
         * Only a moved `selectedPosition` gives a payload. For example, going from 0 to 2 yields
         * "menu_selection_changed", while a change to `items` alone yields null. The literal must
         * match `PAYLOAD_MENU_SELECTION`.
         */
        override fun getChangePayload(oldItem: ViewStateDiffable) =
            if (oldItem is MenuHeader && oldItem.selectedPosition != selectedPosition) {
                "menu_selection_changed"
            } else {
                null
            }
    }

    data class ComingSoon(val label: ComingSoonLabel) : SectionViewState(layoutId) {
        override val id = "coming_soon_section_diff_id"

        companion object {
            val layoutId = R.layout.coming_soon_item
        }
    }

    data class PremiumProduct(val imageUrl: String, val name: String) : SectionViewState(layoutId) {
        override val id = "premium_product_section_diff_id"

        companion object {
            val layoutId = R.layout.premium_product_item
        }
    }

    data class PlayUntilLabel(val label: String, @DrawableRes val icon: Int) : SectionViewState(layoutId) {
        override val id = "play_until_label_section_diff_id"

        companion object {
            val layoutId = R.layout.play_until_label_item
        }
    }

    data class SmallTitle(val title: String) : SectionViewState(layoutId) {
        override val id = "small_title_section_diff_id"

        companion object {
            val layoutId = R.layout.small_title_item
        }
    }

    /**
     * The extras panel: the one linked title it shows.
     */
    data class ExtrasPanel(val linkedItem: LinkedTitleViewState) : SectionViewState(layoutId) {
        override val id = "extras_panel_section_diff_id"

        companion object {
            val layoutId = R.layout.extras_panel
        }
    }

    data class LegalText(val text: String) : SectionViewState(layoutId) {
        override val id = "legal_text_section_diff_id"

        companion object {
            val layoutId = R.layout.legal_text_item
        }
    }

    /**
     * The id comes from the caller, so several linked titles can sit in one list as distinct
     * items.
     */
    data class LinkedTitle(override val id: String, val viewState: LinkedTitleViewState) : SectionViewState(layoutId) {

        companion object {
            val layoutId = R.layout.linked_title_item
        }
    }

    /**
     * Takes its id from the caller as well, so each episode section's title stays a separate item.
     */
    data class EpisodeSectionTitle(override val id: String, val viewState: ViewState) : SectionViewState(layoutId) {

        data class ViewState(val title: String)

        companion object {
            val layoutId = R.layout.section_title_item
        }
    }

    /**
     * The season choice: the selected season's label, and whether there is another season to
     * choose.
     */
    data class Dropdown(val selectedItem: String, val canSelectASeason: Boolean) : SectionViewState(layoutId) {
        override val id = "episode_selection_item_diff_id"

        companion object {
            val layoutId = R.layout.dropdown_item
        }
    }

    /**
     * An episode row; one without a description gets the layout without one.
     */
    data class Episode(override val id: String, val viewState: EpisodeViewState) :
        SectionViewState(if (viewState.description.isNullOrBlank()) layoutIdWithoutDescription else layoutIdWithDescription) {

        companion object {
            val layoutIdWithDescription = R.layout.episode_item_with_description
            val layoutIdWithoutDescription = R.layout.episode_item_with_round_view_shape
        }
    }

    /**
     * Here the constructor parameter shadows the companion, so the base class receives whatever
     * the caller passes. The companion `layoutId` is only a value callers may choose to pass, not
     * an automatic default.
     */
    data class LoadingIndicator(override val layoutId: Int) : SectionViewState(layoutId) {
        override val id = "loading_indicator_section_diff_id"

        companion object {
            val layoutId = R.layout.loading_indicator_item
        }
    }

    data class UpsellBanner(val viewState: UpsellBannerViewState) : SectionViewState(layoutId) {
        override val id = "upsell_banner_section_diff_id"

        companion object {
            val layoutId = R.layout.upsell_banner_item
        }
    }

    /**
     * Shares `UpsellBannerViewState` with `UpsellBanner` but has its own layout and id, so the two
     * banners can coexist and diff separately.
     */
    data class DuplicateContentBanner(val viewState: UpsellBannerViewState) : SectionViewState(layoutId) {
        override val id = "duplicate_content_banner_section_diff_id"

        companion object {
            val layoutId = R.layout.duplicate_content_banner_item
        }
    }

    companion object {

        /**
         * Payloads are compared by string value. `Buttons` and `MenuHeader` return literals that
         * must equal these constants, so renaming one side without the other breaks the match.
         */
        internal const val PAYLOAD_MY_LIST_STATE_CHANGED = "myList_state_changed"

        /**
         * These three are returned by `EpisodesAndMorePanel.getChangePayload`, from the widest
         * change to the narrowest.
         */
        internal const val PAYLOAD_EPISODES_AND_MORE_CHANGED = "payload_episode_and_more_changed"
        internal const val PAYLOAD_EPISODES_AND_MORE_BLOCK_BIND =
            "payload_episode_and_more_block_bind"
        internal const val PAYLOAD_EPISODES_AND_MORE_BLOCK_CHANGE_BIND =
            "payload_episode_and_more_block_change_bind"

        internal const val PAYLOAD_MENU_SELECTION = "menu_selection_changed"
    }
}
