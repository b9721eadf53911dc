/*
 * Storefront page response holding its rows, plus an abroad flag defaulting to false when the JSON
 * lacks it.
 */
package be.pellatix.lfvp.storefront.data

import app.common.data.api.network.response.AbroadAware
import be.pellatix.lfvp.storefront.domain.Row
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorefrontPageData(
        override val abroad: Boolean = false,
        val rows: List<Row>
) : AbroadAware
