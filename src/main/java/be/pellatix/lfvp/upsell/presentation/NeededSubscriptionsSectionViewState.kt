/*
 * Holds a section title resource id and the list of subscriptions that section offers, parcelled
 * by hand and serialised to JSON by a generated Moshi adapter.
 */
package be.pellatix.lfvp.upsell.presentation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.parcelableCreator

@JsonClass(
    generateAdapter = true,
)
@Keep
data class NeededSubscriptionsSectionViewState(
    val upsellSubscriptionsTitleResId: Int,
    val upsellSubscriptions: List<UpsellSubscriptionViewState>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(this.upsellSubscriptionsTitleResId)
        // The list is written as its size followed by each item. Two items give the title id, then
        // 2, then both items, and an empty list writes just 0.
        dest.writeInt(this.upsellSubscriptions.size)
        this.upsellSubscriptions.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NeededSubscriptionsSectionViewState> =
            object : Parcelable.Creator<NeededSubscriptionsSectionViewState> {
                // Reads the title id, then the count, then that many items through the item type's
                // parcel creator, mirroring the order in writeToParcel.
                override fun createFromParcel(source: Parcel): NeededSubscriptionsSectionViewState =
                    NeededSubscriptionsSectionViewState(
                        upsellSubscriptionsTitleResId = source.readInt(),
                        upsellSubscriptions = List(source.readInt()) { parcelableCreator<UpsellSubscriptionViewState>().createFromParcel(source) },
                    )

                override fun newArray(size: Int): Array<NeededSubscriptionsSectionViewState?> = arrayOfNulls(size)
            }
    }
}
