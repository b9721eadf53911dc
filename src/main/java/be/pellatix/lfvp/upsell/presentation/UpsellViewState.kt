/*
 * Holds the upsell screen's title, current subscriptions and optional needed-subscriptions
 * section, so it can be read and written by Moshi and passed between Android components as a
 * Parcelable.
 */
package be.pellatix.lfvp.upsell.presentation

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class UpsellViewState(
    val title: String,
    val currentSubscriptions: List<CurrentSubscriptionViewState>,
    val neededSubscriptionsSection: NeededSubscriptionsSectionViewState?,
) : Parcelable
