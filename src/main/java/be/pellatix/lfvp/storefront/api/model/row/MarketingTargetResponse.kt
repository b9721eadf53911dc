/*
 * Describes where a marketing item leads, as one of twelve target kinds decoded from JSON by the
 * value of its "type" field. The companion factory picks the subtype from that label, and that
 * subtype's generated adapter then reads the remaining fields. Each subtype also keeps the label
 * in its own type property, so a decoded object carries it alongside its class.
 */
package be.pellatix.lfvp.storefront.api.model.row

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Being sealed, every target kind is declared inside this class, so a when over a
 * MarketingTargetResponse can cover all twelve kinds without an else branch.
 */
sealed class MarketingTargetResponse {

    companion object {
        /**
         * The factory only takes effect once it is added to a Moshi builder. Labels are matched
         * exactly, so "program" does not select Program. Adding a target kind needs both a data
         * class below and a withSubtype line here.
         */
        val factory: PolymorphicJsonAdapterFactory<MarketingTargetResponse> =
            // Maps the "type" discriminator to the matching subtype
            PolymorphicJsonAdapterFactory.of(MarketingTargetResponse::class.java, "type")
                .c(null)
                .withSubtype(Program::class.java, "PROGRAM")
                .withSubtype(Movie::class.java, "MOVIE")
                .withSubtype(Live::class.java, "LIVE")
                .withSubtype(Player::class.java, "PLAYER")
                .withSubtype(TrendingDetail::class.java, "TRENDING_DETAIL")
                .withSubtype(Collection::class.java, "COLLECTION")
                .withSubtype(Storefront::class.java, "STOREFRONT")
                .withSubtype(RowDetail::class.java, "ROW_DETAIL")
                .withSubtype(ExternalUrl::class.java, "EXTERNAL_URL")
                .withSubtype(Trending::class.java, "TRENDING")
                .withSubtype(MyList::class.java, "MY_LIST")
                .withSubtype(Explore::class.java, "EXPLORE")
    }

    @JsonClass(generateAdapter = true)
    data class Program(
        val type: String,
        val id: String,
        val seasonIndex: Int?,
    ) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Movie(
        val type: String,
        val id: String,
        val name: String,
    ) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Live(
        val type: String,
        val id: String,
        val seoKey: String,
    ) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Player(
        val type: String,
        val id: String,
    ) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Trending(
        val type: String,
    ) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class TrendingDetail(
        val type: String,
        val parentId: String,
    ) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Collection(
        val type: String,
        val id: String,
    ) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Storefront(
        val type: String,
        val storefront: String,
    ) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class RowDetail(
        val type: String,
        val storefront: String,
        val rowId: String,
    ) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class MyList(
        val type: String,
    ) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Explore(
        val type: String,
    ) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class ExternalUrl(
        val type: String,
        val url: String,
    ) : MarketingTargetResponse()
}
