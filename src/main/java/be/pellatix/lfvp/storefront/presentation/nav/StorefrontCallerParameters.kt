/*
 * Passes an optional storefront type between screens as a Parcelable, written as a presence flag
 * followed by the enum name. createFromParcel must read the values in the same order that
 * writeToParcel writes them.
 */
package be.pellatix.lfvp.storefront.presentation.nav

import android.os.Parcel
import android.os.Parcelable

import be.pellatix.vtmgo.common.domain.StorefrontType

class StorefrontCallerParameters(val storefrontType: StorefrontType?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null type writes only the 0 flag and nothing after it.
        storefrontType ?: run {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeString(storefrontType.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StorefrontCallerParameters) return false

        return storefrontType == other.storefrontType
    }

    override fun hashCode(): Int {
        return storefrontType?.hashCode() ?: 0
    }

    override fun toString() = "StorefrontCallerParameters(type=$storefrontType)"

    companion object CREATOR : Parcelable.Creator<StorefrontCallerParameters> {
        override fun createFromParcel(parcel: Parcel) = StorefrontCallerParameters(
            parcel.readInt().takeUnless { it == 0 }?.let {
                // A flag other than 0 means an enum name follows. valueOf throws if the name
                // matches no constant.
                StorefrontType.valueOf(parcel.readString()!!)
            }
        )
        override fun newArray(size: Int): Array<StorefrontCallerParameters?> = arrayOfNulls(size)
    }
}
