/*
 * Moshi-decoded storefront page with ordered rows, an optional marketing overlay and an abroad
 * flag.
 */
package be.pellatix.lfvp.storefront.api.model

import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import be.pellatix.lfvp.storefront.api.model.row.RowResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorefrontPageResponse(
    val marketingOverlay: MarketingOverlayResponse?,
    val abroad: Boolean = false,
    val rows: List<RowResponse>,
)
