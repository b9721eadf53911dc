/*
 * Moshi-decoded my-list body: its teasers plus an abroad flag.
 */
package be.pellatix.lfvp.storefront.api.model

import be.pellatix.lfvp.storefront.api.model.teaser.VodTeaserResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyListDetailResponse(
    val abroad: Boolean = false,
    val teasers: List<VodTeaserResponse.MyList>,
)
