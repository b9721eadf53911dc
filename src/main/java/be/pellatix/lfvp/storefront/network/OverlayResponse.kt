package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Overlays a page refers to by id (blockingOverlayId) or shows as a snackbar.
 */
sealed class OverlayResponse {
    abstract val id: String

    @JsonClass(generateAdapter = true)
    data class Snackbar(
        override val id: String,
        val message: String,
    ) : OverlayResponse()

    @JsonClass(generateAdapter = true)
    data class Blocking(
        override val id: String,
        val message: String,
        val imageUrl: String? = null,
    ) : OverlayResponse()

    companion object {
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<OverlayResponse> =
            PolymorphicJsonAdapterFactory.of(OverlayResponse::class.java, "type")
                .withSubtype(Snackbar::class.java, "SNACKBAR")
                .withSubtype(Blocking::class.java, "BLOCKING")
                .withDefaultValue(null)
    }
}
