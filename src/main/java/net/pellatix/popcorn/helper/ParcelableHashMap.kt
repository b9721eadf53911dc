/*
 * Writes its entries with Parcel.writeMap and rebuilds them in the CREATOR into a fresh instance,
 * so every value must be a type a Parcel can write.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable

/**
 * A map of tracking parameters that travels in a [Parcel] with the page information.
 */
class ParcelableHashMap() : HashMap<String, Any>(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeMap(this)
    }

    companion object CREATOR : Parcelable.Creator<ParcelableHashMap> {
        override fun createFromParcel(parcel: Parcel) = ParcelableHashMap().apply {
            // readMap needs a MutableMap<Any?, Any?>, so the entries are read without type checks.
            @Suppress("UNCHECKED_CAST")
            parcel.readMap(this as MutableMap<Any?, Any?>, ParcelableHashMap::class.java.classLoader)
        }

        override fun newArray(size: Int): Array<ParcelableHashMap?> = arrayOfNulls(size)
    }
}
