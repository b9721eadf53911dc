/*
 * Swimlane detail response holding one required row and an abroad flag that defaults to false.
 */
package be.pellatix.lfvp.storefront.data

import app.common.data.api.network.response.AbroadAware
import be.pellatix.lfvp.storefront.domain.Row
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SwimlaneDetailData(
        override val abroad: Boolean = false,
        val row: Row
) : AbroadAware
