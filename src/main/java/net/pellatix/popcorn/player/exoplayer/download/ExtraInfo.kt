package net.pellatix.popcorn.player.exoplayer.download

import android.os.Parcel
import android.os.Parcelable

import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.repository.ButterRepository

/**
 * Used to store required data(info) within exo's download request
 * This data is used to reconstruct [PopcornDownload] from [ExoDownload]
 */
internal class ExtraInfo(
    val config: Player.Video,
    val drmKey: ByteArray?,
    val assetType: ButterRepository.Params.Type,
    val extra: Parcelable? = null,
) : Parcelable {

    /**
     * The read order here must match writeToParcel exactly: config, DRM presence byte, key length,
     * key bytes, type ordinal, extra. Changing either side breaks requests that are already
     * stored.
     */
    @Suppress("DEPRECATION")
    constructor(parcel: Parcel, classLoader: ClassLoader?) : this(
        config = parcel.readParcelable<Player.Video>(classLoader)!!,
        drmKey = if (parcel.readByte() == 1.toByte()) {
            // The array is sized from the stored length because readByteArray needs an array of
            // exactly the written length.
            ByteArray(parcel.readInt()).also { parcel.readByteArray(it) }
        } else null,
        assetType = ButterRepository.Params.Type.values()[parcel.readInt()],
        extra = parcel.readParcelable(classLoader),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(config, flags)
            writeByte(if (drmKey == null) 0 else 1)
            drmKey?.let {
                writeInt(it.size)
                writeByteArray(it)
            }
            // The asset type is stored by ordinal, so reordering the enum constants changes how
            // stored downloads decode. An ordinal that is out of range throws when read.
            writeInt(assetType.ordinal)
            writeParcelable(extra, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        /**
         * To create an object of type ExtraInfo from ByteArray
         * [Parcel] allocates memory to be used to serialize and deserialize object.
         * Once done with reading data, we must free the memory used by the parcel.
         */
        @Suppress("DEPRECATION")
        fun fromByteArray(input: ByteArray): ExtraInfo {
            val parcel = Parcel.obtain()
            parcel.unmarshall(
                /* data = */ input,
                /* offset = */0,
                /* length = */input.size
            )
            // unmarshall leaves the position at the end of the data, so it must be rewound before
            // reading.
            parcel.setDataPosition(0)

            // ExtraInfo's class loader is passed so the nested Player.Video and extra parcelables
            // can be resolved.
            return CREATOR.createFromParcel(parcel, ExtraInfo::class.java.classLoader)
                .also {
                    parcel.recycle()
                }
        }

        @JvmField
        val CREATOR = object : Parcelable.ClassLoaderCreator<ExtraInfo> {

            // Without a loader, the nested parcelables are read with a null class loader.
            override fun createFromParcel(source: Parcel) = ExtraInfo(source, null)

            override fun createFromParcel(source: Parcel, loader: ClassLoader?) =
                ExtraInfo(source, loader)

            override fun newArray(size: Int) = arrayOfNulls<ExtraInfo>(size)
        }
    }
}
