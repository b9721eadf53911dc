/*
 * Upsell payload; every field is nullable, so any of them may be absent or null.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailUpsellResponse(
	val upsellUrl: String?,
	val productName: String?,
	val content: DetailsUpsellContent?
)
