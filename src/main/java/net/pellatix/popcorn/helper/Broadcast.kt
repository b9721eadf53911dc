/*
 * Holds a broadcast's id and its technical start and end times in milliseconds, and passes them
 * through a Parcel. Moshi serializes it through the adapter that the annotation asks it to
 * generate. Both time fields default to -1.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.player.Player

/**
 * Broadcast data that can be written to and read from a [Parcel].
 */
@JsonClass(generateAdapter = true)
internal data class Broadcast(
    override var id: String? = null,
    override var technicalFromMs: Long = -1L,
    override var technicalToMs: Long = -1L
) : Player.Video.Info.Broadcast {

    override fun describeContents() = 0

    /**
     * The field order here must match the reads in createFromParcel, because a Parcel stores
     * values by position only.
     */
    override fun writeToParcel(out: Parcel, i: Int) = out.run {
        writeString(id)
        writeLong(technicalFromMs)
        writeLong(technicalToMs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Broadcast> =
            object : Parcelable.Creator<Broadcast> {
                override fun createFromParcel(parcel: Parcel) = Broadcast(
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong()
                )

                override fun newArray(i: Int) = arrayOfNulls<Broadcast>(i)
            }
    }
}
