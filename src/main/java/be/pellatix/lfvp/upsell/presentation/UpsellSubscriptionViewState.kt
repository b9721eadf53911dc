/*
 * Carries what one upsell card needs: a header, its selling point lines, and a highlighted flag,
 * in both parcelable and JSON form.
 */
package be.pellatix.lfvp.upsell.presentation

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
@Keep
data class UpsellSubscriptionViewState(
    val header: UpsellHeader,
    val uniqueSellingPoints: List<String>,
    val highlighted: Boolean,
) : Parcelable
