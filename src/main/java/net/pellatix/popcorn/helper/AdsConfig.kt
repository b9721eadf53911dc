/*
 * Holds ad playback settings that serve as an AdsProvider.Config and can travel both as JSON,
 * where url uses the key "serverUrl", and through an Android Parcel. writeToParcel and
 * createFromParcel must write and read the fields in exactly the same order and form, because a
 * Parcel carries no field names.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.ads.AdsProvider

@JsonClass(generateAdapter = true)
data class AdsConfig(
    override var serverSide: Boolean = false,
    @Json(name = "serverUrl")
    override var url: String? = null,
    override var assetId: String? = null,
    override var networkId: Int = -1,
    override val siteSectionId: String? = null,
    override var profileId: String? = null,
    override var cuepoints: List<Double> = emptyList(),
    override var preroll: Boolean = false,
    override var postroll: Boolean = false
) : AdsProvider.Config, Parcelable {

    companion object CREATOR : Parcelable.Creator<AdsConfig> {
        /**
         * Reads booleans as ints, where any non-zero value means true, mirroring toInt in
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val serverSide = readInt() != 0
            val url = readString()
            val assetId = readString()
            val networkId = readInt()
            val siteSectionId = readString()
            val profileId = readString()
            // The list arrives as a count followed by that many doubles, so an empty list is just
            // a zero count.
            val cuepoints = List(readInt()) {
                readDouble()
            }
            val preroll = readInt() != 0
            val postroll = readInt() != 0
            AdsConfig(serverSide, url, assetId, networkId, siteSectionId, profileId, cuepoints, preroll, postroll)
        }

        override fun newArray(size: Int): Array<AdsConfig?> = arrayOfNulls(size)
    }

    /**
     * No file descriptors or other special objects are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(serverSide.toInt())
            writeString(url)
            writeString(assetId)
            writeInt(networkId)
            writeString(siteSectionId)
            writeString(profileId)
            writeInt(cuepoints.size)
            cuepoints.forEach { writeDouble(it) }
            writeInt(preroll.toInt())
            writeInt(postroll.toInt())
        }
    }

    private fun Boolean.toInt() = if (this) 1 else 0
}
