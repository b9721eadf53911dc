/*
 * Models a downloaded item as either a movie or a series episode, and lets each be passed between
 * Android components as a Parcelable. Each subtype writes its fields in one fixed order, and its
 * CREATOR reads them back in that same order. Any field that is added or moved must therefore
 * change writeToParcel and createFromParcel together. Episodes can also be sorted by season and
 * then by episode index.
 */
package be.pellatix.vtmgo.common.data.download

import android.os.Parcel
import android.os.Parcelable

sealed class Download : Parcelable {

    /**
     * id and title are never null; the creators below assert this when reading a parcel.
     */
    abstract val id: String
    abstract val title: String
    abstract val heroImage: String?
    abstract val durationInMinText: String?
    abstract val addedOn: Long

    data class Movie(
        override val id: String,
        override val title: String,
        override val heroImage: String?,
        override val durationInMinText: String?,
        override val addedOn: Long
    ) : Download() {
        /**
         * No file descriptors are written, so there are no content flags to report.
         */
        override fun describeContents(): Int = 0

        /**
         * This order is the parcel layout that CREATOR reads; nullable strings are written as they
         * are and come back as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(heroImage)
            dest.writeString(durationInMinText)
            dest.writeLong(addedOn)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Movie> =
                object : Parcelable.Creator<Movie> {
                    // id and title are asserted non-null on read, so a parcel with null in either
                    // of those slots throws here.
                    override fun createFromParcel(source: Parcel) = Movie(
                        id = source.readString()!!,
                        title = source.readString()!!,
                        heroImage = source.readString(),
                        durationInMinText = source.readString(),
                        addedOn = source.readLong()
                    )

                    override fun newArray(size: Int) = arrayOfNulls<Movie>(size)
                }
        }
    }

    data class Episode(
        override val id: String,
        override val title: String,
        override val heroImage: String?,
        override val durationInMinText: String?,
        val episodeIndex: Int,
        val episodeSeason: Int,
        val programId: String,
        val programTitle: String,
        val programHeroImage: String?,
        override val addedOn: Long
    ) : Download(), Comparable<Episode> {
        override fun describeContents(): Int = 0

        /**
         * The ints sit between durationInMinText and programId, and createFromParcel must keep
         * exactly this order or values land in the wrong fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(heroImage)
            dest.writeString(durationInMinText)
            dest.writeInt(episodeIndex)
            dest.writeInt(episodeSeason)
            dest.writeString(programId)
            dest.writeString(programTitle)
            dest.writeString(programHeroImage)
            dest.writeLong(addedOn)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Episode> =
                object : Parcelable.Creator<Episode> {
                    // Besides id and title, programId and programTitle are also asserted non-null
                    // when read back.
                    override fun createFromParcel(source: Parcel) = Episode(
                        id = source.readString()!!,
                        title = source.readString()!!,
                        heroImage = source.readString(),
                        durationInMinText = source.readString(),
                        episodeIndex = source.readInt(),
                        episodeSeason = source.readInt(),
                        programId = source.readString()!!,
                        programTitle = source.readString()!!,
                        programHeroImage = source.readString(),
                        addedOn = source.readLong()
                    )

                    override fun newArray(size: Int) = arrayOfNulls<Episode>(size)
                }
        }

        /**
         * Season decides first: season 2 episode 1 against season 1 episode 9 gives 2 - 1 = 1, so
         * it sorts after. Ordering ignores id and program, so episodes of different programs with
         * the same season and index compare as 0.
         */
        override fun compareTo(other: Episode): Int =
            if (episodeSeason != other.episodeSeason) episodeSeason - other.episodeSeason
            else if (episodeIndex != other.episodeIndex) episodeIndex - other.episodeIndex
            else 0
    }

}
