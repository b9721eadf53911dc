/*
 * Carries the asset, player zone and optional start position to the video player, either as JSON
 * through the Moshi adapter or as a Parcelable. The Parcelable form writes fields by hand, so
 * writeToParcel and ParametersCreator must keep the same field order.
 */
package be.pellatix.lfvp.videoplayer.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LfvpVideoPlayerCallerParameters(
    val asset: PlayableAsset,
    val playerZone: String,
    val startPositionSeconds: Double? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The order here is asset, zone, then flag and value, and createFromParcel reads in
        // exactly this order.
        dest.writeParcelable(asset, flags)
        dest.writeString(playerZone)
        // An Int flag stands for null: a start of 42.5 writes 1 and then 42.5, while null writes
        // only 0.
        if (startPositionSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(startPositionSeconds)
        }
    }

    class ParametersCreator : Parcelable.Creator<LfvpVideoPlayerCallerParameters> {
        override fun createFromParcel(parcel: Parcel): LfvpVideoPlayerCallerParameters {
            // The `!!` calls throw if the parcel yields a null asset or zone; the flag decides
            // whether a double follows.
            return LfvpVideoPlayerCallerParameters(
                parcel.readParcelable(LfvpVideoPlayerCallerParameters::class.java.classLoader)!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<LfvpVideoPlayerCallerParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<LfvpVideoPlayerCallerParameters> = ParametersCreator()
    }
}
