/*
 * Marks the navigation targets that can be stored as JSON and provides the Moshi factory that does
 * it. Each NavigationTarget subtype is written with a lowercase label under the serializationType
 * key and is read back by that same label.
 */
package be.pellatix.lfvp.navigation.domain

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

sealed interface KnownNavigationTarget {
    companion object {
        /**
         * All fifteen NavigationTarget subclasses are registered, including MyPurchases and
         * Settings, which the marketing mapper never produces. No default value is set, so reading
         * an unregistered label fails instead of giving a target. The factory has to be added to
         * the Moshi instance that serializes values such as a call to action's target.
         */
        @JvmField
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<KnownNavigationTarget> =
            PolymorphicJsonAdapterFactory.of(KnownNavigationTarget::class.java, "serializationType")
                .withSubtype(NavigationTarget.Detail::class.java, "detail")
                .withSubtype(NavigationTarget.Live::class.java, "live")
                .withSubtype(NavigationTarget.Player::class.java, "player")
                .withSubtype(NavigationTarget.Trending::class.java, "trending")
                .withSubtype(NavigationTarget.TrendingDetail::class.java, "trendingdetail")
                .withSubtype(NavigationTarget.Collection::class.java, "collection")
                .withSubtype(NavigationTarget.Storefront::class.java, "storefront")
                .withSubtype(NavigationTarget.RowDetail::class.java, "rowdetail")
                .withSubtype(NavigationTarget.MyList::class.java, "mylist")
                .withSubtype(NavigationTarget.MyPurchases::class.java, "mypurchases")
                .withSubtype(NavigationTarget.Explore::class.java, "explore")
                .withSubtype(NavigationTarget.ExternalUrl::class.java, "externalurl")
                .withSubtype(NavigationTarget.ProfileManagementTarget::class.java, "profilemanagementtarget")
                .withSubtype(NavigationTarget.Upsell::class.java, "upsell")
                .withSubtype(NavigationTarget.Settings::class.java, "settings")
    }
}
