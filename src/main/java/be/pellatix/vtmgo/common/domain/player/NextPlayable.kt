/*
 * Carries the item to play next and lets it be passed between Android components as a Parcel. Its
 * fields are written and read back in one fixed order.
 */
package be.pellatix.vtmgo.common.domain.player

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.core.common.domain.vod.VodType

@JsonClass(generateAdapter = true)
data class NextPlayable(
    val id: String?,
    val assetType: VodType?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val imageUrl: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NextPlayable> {
            override fun createFromParcel(parcel: Parcel) = NextPlayable(
                parcel.readString(),
                if (parcel.readInt() == 0) null else VodType.valueOf(parcel.readString()!!),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<out NextPlayable?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            // This order must match createFromParcel exactly, because a parcel is read back by
            // position, not by name.
            if (assetType == null) writeInt(0)
            else {
                writeInt(1)
                writeString(assetType.name)
            }
            writeString(title)
            writeString(subtitle)
            writeString(description)
            writeString(imageUrl)
        }
    }

}
