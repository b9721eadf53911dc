/*
 * One row with its overlays; row is non-null, so a row of unknown rowType fails decoding here.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SwimlaneDetailResponse(
    val metaData: MetadataResponse,
    val row: RowResponse,
    val referencedOverlays: List<OverlayResponse?> = emptyList(),
)
