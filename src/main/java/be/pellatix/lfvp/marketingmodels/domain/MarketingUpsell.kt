/*
 * Holds a title plus two product lists, Current and Needed, and flattens all of it into an Android
 * Parcel. The outer writeToParcel writes the title, then each list as a count followed by each
 * element's fields written inline. createFromParcel reads in exactly that order, so the write and
 * read sequences of all three classes must stay in step. @JsonClass requests a Moshi adapter for
 * each class.
 */
package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingUpsell(
    val title: String,
    val currentProducts: List<Current>,
    val neededProducts: List<Needed>
) : Parcelable {

    @JsonClass(generateAdapter = true)
    data class Current(
        val name: String,
        val byline: String,
        val logoUrl: String
    ) : Parcelable {

        /**
         * The field order here must match the reads in createFromParcel; any mismatch shifts every
         * later value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(byline)
            parcel.writeString(logoUrl)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Current> {
            /**
             * Each readString() is asserted non-null because all three properties are non-null, so
             * a parcel holding a null at one of these positions throws.
             */
            override fun createFromParcel(parcel: Parcel): Current = Current(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Current?> = arrayOfNulls(size)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Needed(
        val name: String,
        val logoUrl: String?,
        val uniqueSellingPoints: List<String>,
        val highlighted: Boolean
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            // logoUrl may be null; writeString records that, and readString gives null back on the
            // way in.
            parcel.writeString(logoUrl)
            parcel.writeStringList(uniqueSellingPoints)
            // The Boolean is stored as an int, 1 or 0; the reader treats any non-zero value as
            // true.
            parcel.writeInt(if (highlighted) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Needed> {
            override fun createFromParcel(parcel: Parcel): Needed = Needed(
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Needed?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Each list is written as its size followed by its elements; for example, two Current
        // entries give 2 and then six strings, which tells the reader how many to read.
        parcel.writeInt(currentProducts.size)
        for (product in currentProducts) {
            // Elements are written inline rather than as Parcelables, so no class name is stored
            // and the reader must call the matching createFromParcel directly.
            product.writeToParcel(parcel, flags)
        }
        parcel.writeInt(neededProducts.size)
        for (product in neededProducts) {
            product.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MarketingUpsell> {
        override fun createFromParcel(parcel: Parcel): MarketingUpsell = MarketingUpsell(
            parcel.readString()!!,
            mutableListOf<Current>().apply {
                // repeat(0) adds nothing, so an empty list comes back as an empty list.
                repeat(parcel.readInt()) { add(Current.createFromParcel(parcel)) }
            },
            mutableListOf<Needed>().apply {
                repeat(parcel.readInt()) { add(Needed.createFromParcel(parcel)) }
            }
        )

        override fun newArray(size: Int): Array<MarketingUpsell?> = arrayOfNulls(size)
    }
}
