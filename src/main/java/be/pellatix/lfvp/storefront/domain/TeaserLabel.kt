/*
 * TeaserLabel is the domain form of a decoded label; teaserLabelMapper copies its text and
 * emphasis unchanged.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.network.TeaserLabelResponse

data class TeaserLabel(
    val text: String,
    val emphasized: Boolean,
)

fun teaserLabelMapper(response: TeaserLabelResponse): TeaserLabel =
    TeaserLabel(response.text, response.emphasized)
