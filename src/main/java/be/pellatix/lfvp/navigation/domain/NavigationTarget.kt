/*
 * Domain navigation destinations built from both navigation and marketing responses, and
 * serialized through KnownNavigationTarget's labels.
 */
package be.pellatix.lfvp.navigation.domain

sealed class NavigationTarget : KnownNavigationTarget {

    /**
     * seasonIndex stays null unless the response gives one, as it does for a movie.
     */
    data class Detail(val id: String, val name: String, val seasonIndex: Int? = null) : NavigationTarget()

    data class Live(val id: String, val seoKey: String) : NavigationTarget()

    data class Player(val id: String) : NavigationTarget()

    /**
     * Trending, MyList, MyPurchases, Explore, ProfileManagementTarget and Settings are plain
     * classes, so two instances never compare equal with ==; match them by type.
     */
    class Trending : NavigationTarget()

    data class TrendingDetail(val parentId: String) : NavigationTarget()

    data class Collection(val id: String) : NavigationTarget()

    data class Storefront(val id: String) : NavigationTarget()

    /**
     * The row comes before its storefront here, and both mappers pass the response's storefront
     * into storefrontId.
     */
    data class RowDetail(val rowId: String, val storefrontId: String) : NavigationTarget()

    class MyList : NavigationTarget()

    class MyPurchases : NavigationTarget()

    class Explore : NavigationTarget()

    data class ExternalUrl(val url: String) : NavigationTarget()

    class ProfileManagementTarget : NavigationTarget()

    class Settings : NavigationTarget()

    /**
     * Carries the upsell page url together with the current and needed products to show.
     */
    data class Upsell(val url: String, val upsell: Data) : NavigationTarget() {
        data class Data(
            val title: String,
            val currentProducts: List<Current>,
            val neededProducts: List<Needed>,
        ) {
            data class Current(val name: String, val byline: String, val logoUrl: String)

            data class Needed(
                val uniqueSellingPoints: List<String>,
                val highlighted: Boolean,
                val name: String,
                val logoUrl: String?,
            )
        }
    }
}
