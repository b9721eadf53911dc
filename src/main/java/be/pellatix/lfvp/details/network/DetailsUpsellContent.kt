/*
 * Upsell details: a title with lists of current and needed products. Each nested class is parsed
 * by its own Moshi adapter.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailsUpsellContent(
	val title: String,
	val currentProducts: List<Current>,
	val neededProducts: List<Needed>
) {
	@JsonClass(generateAdapter = true)
	data class Current(
		val name: String,
		val byline: String,
		val logoUrl: String
	)

	/**
	 * Only logoUrl may be null; the other fields, including the list, are required.
	 */
	@JsonClass(generateAdapter = true)
	data class Needed(
		val name: String,
		val logoUrl: String?,
		val uniqueSellingPoints: List<String>,
		val highlighted: Boolean
	)
}
