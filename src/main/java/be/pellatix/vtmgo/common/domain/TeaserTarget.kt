/*
 * Describes what a teaser points to and lets it travel both as JSON, through the generated Moshi
 * adapter, and between Android components as a Parcelable. writeToParcel and createFromParcel must
 * handle the eight fields in the same order, because a parcel carries no field names.
 */
package be.pellatix.vtmgo.common.domain

import android.os.Parcel
import android.os.Parcelable
import app.core.data.model.target.TargetType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeaserTarget(
    val id: String = "",
    val type: TargetType? = null,
    val seoKey: String? = null,
    val programName: String? = null,
    val programId: String? = null,
    val name: String? = null,
    val seasonIndex: Int = -1,
    val episodeIndex: Int = -1
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The type is written by its enum name, or null when absent
        parcel.writeString(type?.name)
        parcel.writeString(seoKey)
        parcel.writeString(programName)
        parcel.writeString(programId)
        parcel.writeString(name)
        // The indexes are written as plain ints, so the default of -1 survives the round trip
        // unchanged.
        parcel.writeInt(seasonIndex)
        parcel.writeInt(episodeIndex)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TeaserTarget> {
        override fun createFromParcel(parcel: Parcel): TeaserTarget {
            // Fields are read back in write order. The !! on id holds because id is non-null and
            // so is never written as null, and a stored type name is turned back into the enum
            // with valueOf.
            return TeaserTarget(
                parcel.readString()!!,
                parcel.readString()?.let { TargetType.valueOf(it) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TeaserTarget?> = arrayOfNulls(size)
    }
}
