/*
 * Moshi-serializable value with a required requestId and abGroup and a nullable provider.
 */
package be.pellatix.vtmgo.search.domain.analytics

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTrackingMetaData(
    val requestId: String,
    val abGroup: String,
    val provider: String?
)
