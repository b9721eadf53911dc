/*
 * Identifies something playable by a required id and an optional imageUrl, which defaults to null.
 * It can be read from JSON and written to an Android Parcel. Parcel writing and reading use the
 * same order, id then imageUrl.
 */
package be.pellatix.vtmgo.common.domain.player

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayableAsset(
    val id: String,
    val imageUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<PlayableAsset> {

        /**
         * A null id read back from the parcel fails at !!.
         */
        override fun createFromParcel(parcel: Parcel): PlayableAsset =
            PlayableAsset(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<PlayableAsset?> = arrayOfNulls(size)
    }
}
