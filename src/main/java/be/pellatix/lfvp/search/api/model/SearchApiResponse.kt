package be.pellatix.lfvp.search.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SearchApiResponse(
    val userMessage: String? = null,
    val results: List<SearchResultSectionResponse>?,
    val metaData: SearchTrackingMetadataResponse?,
)
