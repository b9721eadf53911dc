package be.pellatix.lfvp.navigation.vtmgo

/**
 * Sealed, so an exhaustive when over pages must handle every subclass listed here.
 */
sealed class VtmGoDeeplinkPage {
    data class Detail(
        val selectedSeasonIndex: Int?,
        val assetId: String,
        val addToMyList: Boolean
    ) : VtmGoDeeplinkPage() {
        // assetId comes first in the text form and the hash, ahead of the constructor order
        override fun toString(): String =
            "Detail(assetId=$assetId, selectedSeasonIndex=$selectedSeasonIndex, addToMyList=$addToMyList)"

        /**
         * This uses the same three properties as the generated equals, so equal Details always
         * hash equal.
         */
        override fun hashCode(): Int {
            var result = assetId.hashCode()
            // A null index adds 0, the same as index 0 (Int hash of 0 is 0), so those two Details
            // share a hash yet stay unequal.
            result = 31 * result + (selectedSeasonIndex?.hashCode() ?: 0)
            result = 31 * result + addToMyList.hashCode()
            return result
        }
    }

    data class Player(val assetId: String) : VtmGoDeeplinkPage()

    data class Collection(val collectionId: String) : VtmGoDeeplinkPage()

    data class Storefront(val storefrontId: String) : VtmGoDeeplinkPage()

    data class SwimlaneDetails(
        val assetId: String,
        val storefrontId: String
    ) : VtmGoDeeplinkPage()

    data class TrendingFiltered(val assetId: String) : VtmGoDeeplinkPage()

    /**
     * @param channelSeoKey Seo key of the live channel
     */
    data class Live(val channelSeoKey: String?) : VtmGoDeeplinkPage()

    /**
     * @param firstItemId Id of the first trending item
     */
    data class Trending(val firstItemId: String?) : VtmGoDeeplinkPage()

    /**
     * @param query Search query to use
     */
    data class Search(val query: String?) : VtmGoDeeplinkPage()

    data class MyList(
        val activeTab: ActiveTab
    ) : VtmGoDeeplinkPage() {
        /**
         * Tab to make active when opening.
         */
        enum class ActiveTab {
            MyList,
            Purchases
        }
    }

    data object Settings : VtmGoDeeplinkPage()

    data object Downloads : VtmGoDeeplinkPage()
}
