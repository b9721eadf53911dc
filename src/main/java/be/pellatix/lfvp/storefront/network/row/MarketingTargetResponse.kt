/*
 * Decodes JSON target objects into one of twelve sealed subclasses, chosen by the object's "type"
 * string. Each subclass has a Moshi-generated adapter, and the companion's polymorphic factory
 * picks which one to use from the label. The chosen subclass still reads the same label into its
 * own type property.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

sealed class MarketingTargetResponse {
    /**
     * Code generation supplies the per-subtype adapter that the polymorphic factory hands each
     * object to once its label matches.
     */
    @JsonClass(generateAdapter = true)
    data class Collection(val type: String, val id: String): MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Explore(val type: String): MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class ExternalUrl(val type: String, val url: String): MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Live(val type: String, val id: String, val seoKey: String): MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Movie(val type: String, val id: String, val name: String): MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class MyList(val type: String): MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Player(val type: String, val id: String): MarketingTargetResponse()

    /**
     * Only seasonIndex is nullable, so it may be absent or null in the JSON. A missing non-null
     * property on any subclass makes the generated adapter throw instead.
     */
    @JsonClass(generateAdapter = true)
    data class Program(val type: String, val id: String, val seasonIndex: Int?, val name: String): MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class RowDetail(val type: String, val storefront: String, val rowId: String): MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Storefront(val type: String, val storefront: String): MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Trending(val type: String): MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class TrendingDetail(val type: String, val parentId: String): MarketingTargetResponse()

    companion object {
        // Takes effect only once added to a Moshi builder. An unknown or unlisted label, such as
        // "SERIES", decodes to null rather than failing, so callers must handle a null target.
        val typeFactory = PolymorphicJsonAdapterFactory
            .of(MarketingTargetResponse::class.java, "type")
            .withDefaultValue(null)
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
}
