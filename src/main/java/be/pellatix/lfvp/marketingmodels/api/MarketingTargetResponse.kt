/*
 * Models where a marketing item leads as a closed set of subtypes, decoded from JSON whose "type"
 * string picks the subtype. The factory in the companion must be registered with a Moshi builder
 * for that choice to happen. Each subtype then reads its own fields through its generated adapter,
 * and any label not listed maps to UnknownTarget.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

sealed class MarketingTargetResponse {

    /**
     * Singleton the factory returns for a label it does not list, so an unrecognized target
     * decodes without failing.
     */
    object UnknownTarget : MarketingTargetResponse()

    /**
     * seasonIndex is the only optional field in this subtype; a missing or null value decodes as
     * null.
     */
    @JsonClass(generateAdapter = true)
    data class Program(
        val type: String,
        val id: String,
        val name: String,
        val seasonIndex: Int?
    ) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Movie(val type: String, val id: String, val name: String) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Live(
        val type: String,
        val id: String,
        val seoKey: String
    ) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Player(val type: String, val id: String) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class TrendingDetail(val type: String, val parentId: String) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Collection(val type: String, val id: String) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Storefront(val type: String, val storefront: String) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class RowDetail(val type: String, val storefront: String, val rowId: String) :
        MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class ExternalUrl(val type: String, val url: String) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Trending(val type: String) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class MyList(val type: String) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class Explore(val type: String) : MarketingTargetResponse()

    /**
     * Only subtype without a type property, yet the factory still needs "UPSELL_URL" in the JSON
     * to select it. The nested upsell object is read by its own adapter.
     */
    @JsonClass(generateAdapter = true)
    data class Upsell(val url: String, val upsell: MarketingUpsellResponse) : MarketingTargetResponse()

    @JsonClass(generateAdapter = true)
    data class ProfileManagementTarget(val type: String) : MarketingTargetResponse()

    companion object {
        // Labels are matched exactly, so "program" in lower case would fall to UnknownTarget. Each
        // label must be unique or the factory rejects it.
        val factory: PolymorphicJsonAdapterFactory<MarketingTargetResponse> =
            PolymorphicJsonAdapterFactory.of(MarketingTargetResponse::class.java, "type")
                .withDefaultValue(UnknownTarget)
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
                .withSubtype(Upsell::class.java, "UPSELL_URL")
                .withSubtype(ProfileManagementTarget::class.java, "PROFILE_MANAGEMENT")
    }

}
