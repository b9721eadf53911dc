/*
 * Converts a navigation target response into a domain target wrapped in Either. Each known
 * response type becomes its matching target on the right, and only Unknown becomes a left failure.
 * The fun interface and its factory give injectable access to the same map extension.
 */
package be.pellatix.lfvp.navigation.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse

fun interface NavigationTargetMapper {
    fun map(response: NavigationTargetResponse): Either<NavigationFailure, NavigationTarget>
}

fun navigationTargetMapper(): NavigationTargetMapper = NavigationTargetMapper { it.map() }

/**
 * The type string of Trending, Explore, ProfileManagementTarget and Settings is not carried over.
 * MyList splits on its flag: myPurchasesTab true gives MyPurchases, and false, its default, gives
 * MyList.
 */
fun NavigationTargetResponse.map(): Either<NavigationFailure, NavigationTarget> = when (this) {
    is NavigationTargetResponse.Detail -> NavigationTarget.Detail(id, name, seasonIndex).right()
    is NavigationTargetResponse.Live -> NavigationTarget.Live(id, seoKey).right()
    is NavigationTargetResponse.Player -> NavigationTarget.Player(id).right()
    is NavigationTargetResponse.Trending -> NavigationTarget.Trending().right()
    is NavigationTargetResponse.TrendingDetail -> NavigationTarget.TrendingDetail(parentId).right()
    is NavigationTargetResponse.Collection -> NavigationTarget.Collection(id).right()
    is NavigationTargetResponse.Storefront -> NavigationTarget.Storefront(storefront).right()
    is NavigationTargetResponse.RowDetail -> NavigationTarget.RowDetail(rowId, storefront).right()
    is NavigationTargetResponse.MyList ->
        if (myPurchasesTab) NavigationTarget.MyPurchases().right() else NavigationTarget.MyList().right()
    is NavigationTargetResponse.Explore -> NavigationTarget.Explore().right()
    is NavigationTargetResponse.ExternalUrl -> NavigationTarget.ExternalUrl(url).right()
    is NavigationTargetResponse.ProfileManagementTarget -> NavigationTarget.ProfileManagementTarget().right()
    is NavigationTargetResponse.Upsell -> {
        // Upsell products are copied field by field into domain types, keeping list order, and
        // empty lists stay empty.
        val currentProducts = upsell.currentProducts.map { current ->
            NavigationTarget.Upsell.Data.Current(current.name, current.byline, current.logoUrl)
        }
        val neededProducts = upsell.neededProducts.map { needed ->
            NavigationTarget.Upsell.Data.Needed(
                needed.uniqueSellingPoints,
                needed.highlighted,
                needed.name,
                needed.logoUrl,
            )
        }
        val data = NavigationTarget.Upsell.Data(upsell.title, currentProducts, neededProducts)
        NavigationTarget.Upsell(url, data).right()
    }
    is NavigationTargetResponse.Settings -> NavigationTarget.Settings().right()
    // Unknown is the only response that maps to a failure. Every other target succeeds.
    NavigationTargetResponse.Unknown -> NavigationFailure.UnknownTarget.left()
}
