/*
 * Carries the values needed to play a stream whose type is always JALVILIX_MCP, and parcels them
 * so the stream can be passed through a Parcel. Every field is mutable so the JSON adapter can
 * fill a default instance one key at a time.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import net.pellatix.popcorn.player.Player

/**
 * Jalvilix stream that can be written to and read from a [Parcel].
 */
data class JalvilixStream(
    override var video: String = "",
    override var mcp: String = "",
    override var accessKey: String = "",
    override var token: String = "",
    override var configurationUrl: String? = null
) : Player.Video.Stream.Jalvilix() {

    override val type: Player.Video.Stream.Type
        get() = Player.Video.Stream.Type.JALVILIX_MCP

    override fun describeContents() = 0

    /**
     * Writes the five strings in constructor order. createFromParcel reads them back by position,
     * so both lists must change together.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(video)
        out.writeString(mcp)
        out.writeString(accessKey)
        out.writeString(token)
        out.writeString(configurationUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JalvilixStream> =
            object : Parcelable.Creator<JalvilixStream> {
                override fun createFromParcel(parcel: Parcel) = JalvilixStream(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(i: Int) = arrayOfNulls<JalvilixStream>(i)
            }
    }
}
