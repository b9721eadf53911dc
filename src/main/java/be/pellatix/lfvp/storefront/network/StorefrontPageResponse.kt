/*
 * A decoded storefront page. Rows and referenced overlays are lists of nullable elements because
 * their polymorphic adapters turn unknown types into null; a missing referencedOverlays becomes an
 * empty list.
 */
package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorefrontPageResponse(
    val title: String,
    val metaData: MetadataResponse,
    val rows: List<RowResponse?>,
    val referencedOverlays: List<OverlayResponse?> = emptyList(),
    val marketingOverlay: MarketingOverlayResponse? = null,
    val marketingTopOfScreen: MarketingTopOfScreenResponse? = null,
)
