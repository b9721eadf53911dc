/*
 * Carries a swimlane id, a storefront id and an optional title between screens, both as Moshi JSON
 * and as an Android Parcel. Reading and writing the Parcel must use the same field order.
 */
package be.pellatix.lfvp.storefront.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SwimlaneDetailCallerParameters(
    val swimlaneId: String,
    val storefrontId: String,
    val swimlaneTitle: String?
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SwimlaneDetailCallerParameters> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SwimlaneDetailCallerParameters> {
        override fun createFromParcel(source: Parcel): SwimlaneDetailCallerParameters {
            return SwimlaneDetailCallerParameters(
                source.readString()!!,
                source.readString()!!,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<SwimlaneDetailCallerParameters?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in that order,
     * so reordering only one side would swap the two ids. Both ids are read back with !!, while
     * the title may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(swimlaneId)
        dest.writeString(storefrontId)
        dest.writeString(swimlaneTitle)
    }
}
