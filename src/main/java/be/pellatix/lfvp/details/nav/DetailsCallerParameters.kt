package be.pellatix.lfvp.details.nav

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import navigation.Action

/**
 * Data class that defines the possible calling functions from where the
 * Details Activity can be started. This class takes the optional [action]
 * that it needs to execute upon arrival to that screen and the action
 * can be one from [Action].
 *
 * @see assetId
 * @see action
 * @see stacked
 */
@Keep
data class DetailsCallerParameters(
    val assetId: String,
    val selectedSeason: Int? = null,
    val action: Action? = null,
    val stacked: Boolean = false,
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them. Each nullable field is
     * preceded by a 0/1 presence flag, e.g. season 3 is written as 1, 3 and no season as a single
     * 0.
     */
    constructor(parcel: Parcel) : this(
        assetId = parcel.readString()!!,
        selectedSeason = if (parcel.readInt() == 0) null else parcel.readInt(),
        action = if (parcel.readInt() == 0) null else Action.valueOf(parcel.readString()!!),
        stacked = parcel.readInt() != 0,
    )

    /**
     * Any field added or reordered here must change the parcel constructor identically.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetId)
        parcel.writeInt(if (selectedSeason == null) 0 else 1)
        if (selectedSeason != null) {
            parcel.writeInt(selectedSeason)
        }
        parcel.writeInt(if (action != null) 1 else 0)
        if (action != null) {
            parcel.writeString(action.name)
        }
        parcel.writeInt(if (stacked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DetailsCallerParameters> {
        override fun createFromParcel(parcel: Parcel): DetailsCallerParameters {
            return DetailsCallerParameters(parcel)
        }

        override fun newArray(size: Int): Array<DetailsCallerParameters?> {
            return arrayOfNulls(size)
        }
    }
}
