package be.pellatix.lfvp.subscription.presentation

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * What the subscription screen is opened with: the products the user has and the other ones.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SubscriptionScreenViewData(
    val currentProducts: List<SubscriptionViewData>,
    val other: List<SubscriptionViewData>,
) : Parcelable
