package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonClass

/**
 * Where a marketing overlay is shown, for its analytics events: the screen and, on a detail page,
 * its program.
 */
@JsonClass(generateAdapter = true)
data class MarketingTrackingMetaData(
    val screenName: String,
    val programId: String? = null,
)
