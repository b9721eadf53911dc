/*
 * Models one titled, typed section of search results holding its teasers, with Moshi generating
 * its JSON adapter from the annotation.
 */
package be.pellatix.lfvp.search.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SearchResultSectionResponse(
    val title: String,
    val type: String,
    val teasers: List<SearchResultTeaserResponse>,
) {
    // Hashed and printed in title, teasers, type order.
    override fun hashCode(): Int {
        // This order differs from the constructor's title, type, teasers order.
        var result = title.hashCode()
        result = result * 31 + teasers.hashCode()
        return result * 31 + type.hashCode()
    }

    override fun toString(): String =
        "SearchResultSectionResponse(title=$title, teasers=$teasers, type=$type)"
}
