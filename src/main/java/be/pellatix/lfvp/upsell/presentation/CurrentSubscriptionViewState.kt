/*
 * Carries the name, byline and logo URL of the current subscription, parcelled by hand as three
 * strings and serialised to JSON by a generated Moshi adapter.
 */
package be.pellatix.lfvp.upsell.presentation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
@Keep
data class CurrentSubscriptionViewState(
    val name: String,
    val byline: String,
    val logoUrl: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The write order here must match the read order in createFromParcel, since the parcel
        // holds the three strings without names.
        dest.writeString(this.name)
        dest.writeString(this.byline)
        dest.writeString(this.logoUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentSubscriptionViewState> =
            object : Parcelable.Creator<CurrentSubscriptionViewState> {
                // orEmpty turns a null read into an empty string, so the non-null fields still get
                // a value.
                override fun createFromParcel(source: Parcel): CurrentSubscriptionViewState =
                    CurrentSubscriptionViewState(
                        name = source.readString().orEmpty(),
                        byline = source.readString().orEmpty(),
                        logoUrl = source.readString().orEmpty(),
                    )

                override fun newArray(size: Int): Array<CurrentSubscriptionViewState?> = arrayOfNulls(size)
            }
    }
}
