/*
 * The my-list detail payload: teasers must be present, while the purchases tab is optional and
 * decodes to null when absent.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyListDetailResponse(
    val teasers: List<DefaultTeaserResponse>,
    val purchasesTab: PurchasesResponse? = null,
) {
    /**
     * A purchases tab with no teasers key gets an empty list; emptyState is optional.
     */
    @JsonClass(generateAdapter = true)
    data class PurchasesResponse(
        val tabName: String,
        val teasers: List<TeaserResponse> = emptyList(),
        val emptyState: EmptyStateResponse? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class TeaserResponse(
            val detailId: String,
            val title: String,
            val imageUrl: String? = null,
            val overlayImageUrl: String? = null,
        )

        /**
         * The call to action carries only a label and a storefrontId, both required.
         */
        @JsonClass(generateAdapter = true)
        data class EmptyStateResponse(
            val title: String,
            val message: String,
            val cta: CtaResponse,
        ) {
            @JsonClass(generateAdapter = true)
            data class CtaResponse(
                val label: String,
                val storefrontId: String,
            )
        }
    }
}
