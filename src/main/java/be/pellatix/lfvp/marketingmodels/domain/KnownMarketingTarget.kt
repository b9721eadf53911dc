/*
 * Lets marketing targets be read from and written to JSON with Moshi and passed between Android
 * components as Parcelables. The interface holds no members of its own, and its companion builds
 * one adapter factory mapping fourteen labels to MarketingTarget subtypes. The factory does
 * nothing until it is added to a Moshi builder.
 */
package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcelable
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Each registered subtype must implement Parcelable, since the interface extends it.
 */
interface KnownMarketingTarget : Parcelable {
    /**
     * With no default set, Moshi throws JsonDataException on an unlisted label, so each new
     * subtype needs a withSubtype call here.
     */
    companion object TypeAdapterHolder {
        // Picks the concrete target type from the "serializationType" label in the JSON.
        val factory: PolymorphicJsonAdapterFactory<KnownMarketingTarget> =
            PolymorphicJsonAdapterFactory.of(KnownMarketingTarget::class.java, "serializationType")
                .withSubtype(MarketingTarget.Movie::class.java, "movie")
                .withSubtype(MarketingTarget.Program::class.java, "program")
                .withSubtype(MarketingTarget.Live::class.java, "live")
                .withSubtype(MarketingTarget.Player::class.java, "player")
                .withSubtype(MarketingTarget.Trending::class.java, "trending")
                .withSubtype(MarketingTarget.TrendingDetail::class.java, "trendingdetail")
                .withSubtype(MarketingTarget.Collection::class.java, "collection")
                .withSubtype(MarketingTarget.Storefront::class.java, "storefront")
                .withSubtype(MarketingTarget.RowDetail::class.java, "rowdetail")
                .withSubtype(MarketingTarget.MyList::class.java, "mylist")
                .withSubtype(MarketingTarget.Explore::class.java, "explore")
                .withSubtype(MarketingTarget.ExternalUrl::class.java, "externalurl")
                .withSubtype(MarketingTarget.ProfileManagementTarget::class.java, "profilemanagementtarget")
                .withSubtype(MarketingTarget.Upsell::class.java, "upsell")
    }
}
