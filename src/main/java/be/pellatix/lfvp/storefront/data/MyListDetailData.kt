/*
 * My-list response body holding the teasers and an optional teaser style, with abroad defaulting
 * to false when the JSON lacks it.
 */
package be.pellatix.lfvp.storefront.data

import app.common.data.api.network.response.AbroadAware
import app.common.ui.teaser.model.TeaserStyle
import be.pellatix.lfvp.storefront.domain.VODTeaser
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyListDetailData(
        override val abroad: Boolean = false,
        val teasers: List<VODTeaser.MyList>,
        val teaserStyle: TeaserStyle?
) : AbroadAware
