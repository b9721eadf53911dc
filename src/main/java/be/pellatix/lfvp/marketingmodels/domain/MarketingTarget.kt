/*
 * Models the places a marketing item can send the user, as a sealed set of targets that each carry
 * the identifiers that destination needs. Every subtype is marked for Moshi adapter generation and
 * implements Parcelable by hand. Each writeToParcel writes its fields in a fixed order, and the
 * matching CREATOR reads them back in exactly that order. Subtypes without data write one
 * placeholder int, which their creator reads and discards. No tag naming the subtype is written,
 * so whoever reads a target must already know which CREATOR to call.
 */
package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcel
import android.os.Parcelable
import be.pellatix.vtmgo.common.domain.StorefrontType
import com.squareup.moshi.JsonClass

/**
 * Because the class is sealed, a when over a MarketingTarget can cover every subtype without an
 * else branch. Unknown is the only subtype here that does not also implement KnownMarketingTarget,
 * so that interface separates resolved targets from the fallback.
 */
sealed class MarketingTarget : Parcelable {

    /**
     * A singleton, so the creator hands back the same instance and identity checks still hold
     * after a parcel round trip.
     */
    object Unknown : MarketingTarget() {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Unknown> = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                // Consumes the placeholder written by writeToParcel, so the read position ends
                // where the writer left it. Without this read, anything stored after the target in
                // the same parcel would be read one int early.
                parcel.readInt()
                return Unknown
            }

            override fun newArray(size: Int) = arrayOfNulls<Unknown>(size)
        }

        /**
         * Zero means none of these targets puts file descriptors into the parcel; every subtype
         * returns the same value.
         */
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Moshi's code generation builds the JSON adapter for this data class at compile time.
     * Equality comes from both constructor properties.
     */
    @JsonClass(generateAdapter = true)
    data class RowDetail(
        val storefrontType: StorefrontType,
        val rowId: String
    ) : MarketingTarget(), KnownMarketingTarget {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<RowDetail> = object : Parcelable.Creator<RowDetail> {
                override fun createFromParcel(parcel: Parcel): RowDetail {
                    return RowDetail(
                        storefrontType = StorefrontType.valueOf(parcel.readString()!!),
                        rowId = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<RowDetail>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the storefront before the row id, the same order the creator reads them.
            dest.writeString(storefrontType.name)
            dest.writeString(rowId)
        }
    }

    /**
     * The season index is optional and defaults to null, so it needs the flagged encoding below
     * rather than a plain int.
     */
    @JsonClass(generateAdapter = true)
    data class Program(
        val id: String,
        val seasonIndex: Int? = null,
        val name: String
    ) : MarketingTarget(), KnownMarketingTarget {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Program> = object : Parcelable.Creator<Program> {
                // Kotlin evaluates named arguments in the order they appear at the call, so this
                // list is also the read order. Reordering it would desynchronise the reads from
                // writeToParcel.
                override fun createFromParcel(parcel: Parcel) = Program(
                    id = parcel.readString()!!,
                    seasonIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
                    name = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Program>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            // A presence flag precedes the optional season index
            if (seasonIndex == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // seasonIndex is a val, so after the null check it smart-casts to Int here.
                dest.writeInt(seasonIndex)
            }
            dest.writeString(name)
        }
    }

    @JsonClass(generateAdapter = true)
    data class TrendingDetail(val parentId: String) : MarketingTarget(), KnownMarketingTarget {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<TrendingDetail> = object : Parcelable.Creator<TrendingDetail> {
                override fun createFromParcel(parcel: Parcel) = TrendingDetail(
                    parentId = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<TrendingDetail>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(parentId)
        }
    }

    /**
     * A plain class with no fields rather than an object. Equality is therefore defined by hand
     * below.
     */
    @JsonClass(generateAdapter = true)
    class Trending : MarketingTarget(), KnownMarketingTarget {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Trending> = object : Parcelable.Creator<Trending> {
                override fun createFromParcel(parcel: Parcel): Trending {
                    // Discards the placeholder int; the new instance needs no data.
                    parcel.readInt()
                    return Trending()
                }

                override fun newArray(size: Int) = arrayOfNulls<Trending>(size)
            }
        }

        /**
         * Any Trending equals any other, which agrees with the constant hash code below.
         * Separately created instances therefore behave as one value in comparisons and hash-based
         * collections.
         */
        override fun equals(other: Any?): Boolean = other is Trending

        override fun hashCode() = 0

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Carries only the collection id, written as a single string.
     */
    @JsonClass(generateAdapter = true)
    data class Collection(val id: String) : MarketingTarget(), KnownMarketingTarget {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Collection> = object : Parcelable.Creator<Collection> {
                override fun createFromParcel(parcel: Parcel) = Collection(
                    id = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Collection>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
        }
    }

    /**
     * Like Trending, this has no data, compares equal by type alone and writes one placeholder
     * int.
     */
    @JsonClass(generateAdapter = true)
    class Explore : MarketingTarget(), KnownMarketingTarget {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Explore> = object : Parcelable.Creator<Explore> {
                override fun createFromParcel(parcel: Parcel): Explore {
                    parcel.readInt()
                    return Explore()
                }

                override fun newArray(size: Int) = arrayOfNulls<Explore>(size)
            }
        }

        override fun equals(other: Any?): Boolean = other is Explore

        override fun hashCode() = 0

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * The url is stored and read back as one string, with the same non-null assertion on read.
     */
    @JsonClass(generateAdapter = true)
    data class ExternalUrl(val url: String) : MarketingTarget(), KnownMarketingTarget {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<ExternalUrl> = object : Parcelable.Creator<ExternalUrl> {
                override fun createFromParcel(parcel: Parcel) = ExternalUrl(
                    url = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<ExternalUrl>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
        }
    }

    /**
     * Another data-free target that compares equal by type, with a constant hash code and a
     * placeholder int in the parcel.
     */
    @JsonClass(generateAdapter = true)
    class ProfileManagementTarget : MarketingTarget(), KnownMarketingTarget {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<ProfileManagementTarget> = object : Parcelable.Creator<ProfileManagementTarget> {
                override fun createFromParcel(parcel: Parcel): ProfileManagementTarget {
                    parcel.readInt()
                    return ProfileManagementTarget()
                }

                override fun newArray(size: Int) = arrayOfNulls<ProfileManagementTarget>(size)
            }
        }

        override fun equals(other: Any?): Boolean = other is ProfileManagementTarget

        override fun hashCode() = 0

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Same data-free pattern: type-only equality and a discarded placeholder int on read.
     */
    @JsonClass(generateAdapter = true)
    class MyList : MarketingTarget(), KnownMarketingTarget {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<MyList> = object : Parcelable.Creator<MyList> {
                override fun createFromParcel(parcel: Parcel): MyList {
                    parcel.readInt()
                    return MyList()
                }

                override fun newArray(size: Int) = arrayOfNulls<MyList>(size)
            }
        }

        override fun equals(other: Any?): Boolean = other is MyList

        override fun hashCode() = 0

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Written as id then name, which matches the creator's argument order.
     */
    @JsonClass(generateAdapter = true)
    data class Movie(
        val id: String,
        val name: String
    ) : MarketingTarget(), KnownMarketingTarget {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Movie> = object : Parcelable.Creator<Movie> {
                override fun createFromParcel(parcel: Parcel) = Movie(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Movie>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
        }
    }

    /**
     * Pairs a url with a MarketingUpsell, both of which must survive parcelling.
     */
    @JsonClass(generateAdapter = true)
    data class Upsell(val url: String, val upsell: MarketingUpsell) : MarketingTarget(), KnownMarketingTarget {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Upsell> = object : Parcelable.Creator<Upsell> {
                override fun createFromParcel(parcel: Parcel) = Upsell(
                    url = parcel.readString()!!,
                    upsell = MarketingUpsell.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int) = arrayOfNulls<Upsell>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            // Passes the same flags through so the nested object writes exactly what its CREATOR
            // will read at this position.
            upsell.writeToParcel(dest, flags)
        }
    }

    /**
     * Stores an id and a seoKey, both required strings.
     */
    @JsonClass(generateAdapter = true)
    data class Live(
        val id: String,
        val seoKey: String
    ) : MarketingTarget(), KnownMarketingTarget {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Live> = object : Parcelable.Creator<Live> {
                // Reads id before seoKey, the order writeToParcel uses.
                override fun createFromParcel(parcel: Parcel) = Live(
                    id = parcel.readString()!!,
                    seoKey = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Live>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(seoKey)
        }
    }

    /**
     * Holds only the storefront kind, parcelled by its enum constant name.
     */
    @JsonClass(generateAdapter = true)
    data class Storefront(
        val type: StorefrontType
    ) : MarketingTarget(), KnownMarketingTarget {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Storefront> = object : Parcelable.Creator<Storefront> {
                override fun createFromParcel(parcel: Parcel) = Storefront(
                    type = StorefrontType.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int) = arrayOfNulls<Storefront>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type.name)
        }
    }

    /**
     * Carries one id, parcelled as a single string.
     */
    @JsonClass(generateAdapter = true)
    data class Player(
        val id: String
    ) : MarketingTarget(), KnownMarketingTarget {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Player> = object : Parcelable.Creator<Player> {
                override fun createFromParcel(parcel: Parcel) = Player(
                    id = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Player>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
        }
    }
}
