/*
 * Holds the upsell payload as plain data that Moshi can map from JSON and Android can carry
 * through a Parcel. The outer type writes its title, then each list as a count followed by each
 * item's own fields. Its CREATOR reads them back in exactly that order, calling the nested type's
 * CREATOR once per item. Writer and reader of every type must stay in step: adding, removing or
 * reordering a field on one side only shifts every later read.
 */
package be.pellatix.lfvp.marketingmodels.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingUpsellResponse(
    val title: String,
    val currentProducts: List<Current>,
    val neededProducts: List<Needed>,
) : Parcelable {
    @JsonClass(generateAdapter = true)
    data class Current(
        val name: String,
        val byline: String,
        val logoUrl: String,
    ) : Parcelable {
        /**
         * Writes the three strings in declaration order, and createFromParcel reads them back in
         * that same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeString(byline)
            out.writeString(logoUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Current> = object : Parcelable.Creator<Current> {
                // Each readString is asserted non-null with !!, so a parcel holding a null string
                // at any of these positions throws NullPointerException.
                override fun createFromParcel(parcel: Parcel) =
                    Current(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<Current>(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Needed(
        val name: String,
        val logoUrl: String?,
        val uniqueSellingPoints: List<String>,
        val highlighted: Boolean,
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            // logoUrl may be null; writeString stores a null marker that readString returns as
            // null, which is why the read side has no !! for it.
            out.writeString(logoUrl)
            out.writeStringList(uniqueSellingPoints)
            // The boolean is stored as an int, true as 1 and false as 0; the read side treats any
            // non-zero value as true.
            out.writeInt(if (highlighted) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Needed> = object : Parcelable.Creator<Needed> {
                override fun createFromParcel(parcel: Parcel) =
                    Needed(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.createStringArrayList()!!,
                        parcel.readInt() != 0
                    )

                override fun newArray(size: Int) = arrayOfNulls<Needed>(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // Items carry no length of their own, so the count comes first to tell the reader how many
        // follow. For example, 2 current and 1 needed product give: title, 2, two Current triples,
        // 1, one Needed record.
        out.writeInt(currentProducts.size)
        currentProducts.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(neededProducts.size)
        neededProducts.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketingUpsellResponse> = object : Parcelable.Creator<MarketingUpsellResponse> {
            override fun createFromParcel(parcel: Parcel) = MarketingUpsellResponse(
                parcel.readString()!!,
                parcel.readInt().let { size -> (0 until size).map { Current.CREATOR.createFromParcel(parcel) } },
                parcel.readInt().let { size -> (0 until size).map { Needed.CREATOR.createFromParcel(parcel) } },
            )

            override fun newArray(size: Int) = arrayOfNulls<MarketingUpsellResponse>(size)
        }
    }
}
