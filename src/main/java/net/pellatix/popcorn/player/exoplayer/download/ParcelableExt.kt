package net.pellatix.popcorn.player.exoplayer.download

import android.os.Parcel

/**
 * To store an object of type ExtraInfo in a ByteArray
 * [Parcel] allocates memory to be used to serialize and deserialize object.
 * Once done with reading data, we must free the memory used by the parcel.
 */
@Suppress("DEPRECATION")
internal fun ExtraInfo.toByteArray(): ByteArray {
    val parcel = Parcel.obtain()
    parcel.setDataPosition(0)
    this.writeToParcel(parcel, 0)
    // These bytes are the format fromByteArray expects. They are copied out before recycle because
    // the parcel must not be used after that.
    val byteArray = parcel.marshall()
    parcel.recycle()

    return byteArray
}
