/*
 * Network form of a navigation target, decoded by the Moshi factory in the companion. The JSON
 * "type" value picks the subtype, and that subtype's fields are read from the same object.
 */
package be.pellatix.lfvp.navigation.network

import be.pellatix.lfvp.marketingmodels.api.MarketingUpsellResponse
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * The subtype is picked from the JSON "type" value; an unregistered value reads as Unknown.
 */
sealed class NavigationTargetResponse {

    /**
     * Unknown is returned for any unregistered type value, so an unfamiliar server type reads
     * without throwing and maps to NavigationFailure.UnknownTarget.
     */
    data object Unknown : NavigationTargetResponse()

    data class Detail(val id: String, val name: String, val seasonIndex: Int? = null) : NavigationTargetResponse()

    data class Live(val id: String, val seoKey: String) : NavigationTargetResponse()

    data class Player(val id: String) : NavigationTargetResponse()

    /**
     * The type field is read from the same "type" key that picks the subtype, so it holds the
     * label, for example "TRENDING"; Explore, ProfileManagementTarget and Settings work the same
     * way.
     */
    data class Trending(val type: String) : NavigationTargetResponse()

    data class TrendingDetail(val parentId: String) : NavigationTargetResponse()

    data class Collection(val id: String) : NavigationTargetResponse()

    data class Storefront(val storefront: String) : NavigationTargetResponse()

    /**
     * Storefront comes before rowId here, the reverse of NavigationTarget.RowDetail(rowId,
     * storefrontId); the JSON key order doesn't matter.
     */
    data class RowDetail(val storefront: String, val rowId: String) : NavigationTargetResponse()

    /**
     * The flag defaults to false, which maps to MyList; true maps to MyPurchases.
     */
    data class MyList(val myPurchasesTab: Boolean = false) : NavigationTargetResponse()

    data class Explore(val type: String) : NavigationTargetResponse()

    data class ExternalUrl(val url: String) : NavigationTargetResponse()

    data class ProfileManagementTarget(val type: String) : NavigationTargetResponse()

    data class Upsell(val url: String, val upsell: MarketingUpsellResponse) : NavigationTargetResponse()

    data class Settings(val type: String) : NavigationTargetResponse()

    companion object {
        /**
         * Labels are matched exactly in upper case, and not every label follows its class name:
         * Upsell is UPSELL_URL and ProfileManagementTarget is PROFILE_MANAGEMENT. An unlisted
         * label falls back to Unknown. A new subclass also needs a branch in the exhaustive when
         * of NavigationTargetResponse.map.
         */
        @JvmField
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<NavigationTargetResponse> =
            PolymorphicJsonAdapterFactory.of(NavigationTargetResponse::class.java, "type")
                .withDefaultValue(Unknown)
                .withSubtype(Detail::class.java, "DETAIL")
                .withSubtype(Live::class.java, "LIVE")
                .withSubtype(Player::class.java, "PLAYER")
                .withSubtype(Trending::class.java, "TRENDING")
                .withSubtype(TrendingDetail::class.java, "TRENDING_DETAIL")
                .withSubtype(Collection::class.java, "COLLECTION")
                .withSubtype(Storefront::class.java, "STOREFRONT")
                .withSubtype(RowDetail::class.java, "ROW_DETAIL")
                .withSubtype(MyList::class.java, "MY_LIST")
                .withSubtype(Explore::class.java, "EXPLORE")
                .withSubtype(ExternalUrl::class.java, "EXTERNAL_URL")
                .withSubtype(ProfileManagementTarget::class.java, "PROFILE_MANAGEMENT")
                .withSubtype(Upsell::class.java, "UPSELL_URL")
                .withSubtype(Settings::class.java, "SETTINGS")
    }
}
