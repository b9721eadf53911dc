package be.pellatix.lfvp.subscription.presentation

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One subscription product as the subscription screen lists it.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SubscriptionViewData(
    val name: String,
    val byline: String,
    val uniqueSellingPoints: List<String>,
    val logoUrl: String,
) : Parcelable
