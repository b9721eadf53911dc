/*
 * Holds four optional tracking strings, each nullable and mutable, that Moshi reads and writes as
 * JSON.
 */
package be.pellatix.vtmgo.common.domain.tracking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackingMetaData(
        var provider: String?,
        var requestId: String?,
        var routingGroup: String?,
        var abGroup: String?
)
