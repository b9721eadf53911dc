/*
 * Moshi model of the search response and its mapping to the domain SearchData. A missing results
 * list becomes no sections, and missing metadata becomes TrackingMetaData.EMPTY. The query comes
 * from the caller, not from the response.
 */
package be.pellatix.lfvp.search.api.model

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.search.domain.SearchData
import be.pellatix.lfvp.search.domain.SearchResultTeaser
import be.pellatix.lfvp.search.domain.SearchSection
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SearchApiResponse(
    val userMessage: String? = null,
    val results: List<SearchResultSectionResponse>?,
    val metaData: SearchTrackingMetadataResponse?,
) {
    /**
     * Sections are told apart by their position, as two sections may share a type.
     */
    fun toDomainModel(query: String): SearchData = SearchData(
        query = query,
        userMessage = userMessage,
        results = results.orEmpty().mapIndexed { index, section ->
            SearchSection(
                generatedId = "${section.type}_$index",
                title = section.title,
                teasers = section.teasers.map {
                    // For example, a second section of type "movies" gets generatedId "movies_1".
                    // A teaser's comingSoon is copied only when the response has one.
                    SearchResultTeaser(
                        detailId = it.detailId,
                        title = it.title,
                        type = it.type,
                        genre = it.genre,
                        imageUrl = it.imageUrl,
                        overlayImageUrl = it.overlayImageUrl,
                        primaryImageUrl = it.primaryImageUrl,
                        comingSoon = it.comingSoon?.let { c -> SearchResultTeaser.ComingSoon(c.topLabel, c.fromLabel) },
                    )
                },
                type = section.type,
            )
        },
        metaData = metaData?.let { TrackingMetaData(provider = it.provider, requestId = it.requestId, abGroup = it.abGroup) }
            ?: TrackingMetaData.EMPTY,
    )
}
