package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Where a marketing overlay is shown, for its analytics events: the screen and, on a detail page,
 * its program.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class MarketingTrackingMetaData(
    val screenName: String,
    val programId: String? = null,
) : Parcelable
