package be.pellatix.lfvp.profile.presentation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import profile.ProfileType

/**
 * Arguments for the profile edition fragment.
 */
@Keep
data class ProfileEditionFragmentArguments(
    val closeable: Boolean,
    val profileTypeAllowed: ProfileType,
    val profileId: String? = null,
) : Parcelable {
    /**
     * Method for writing properties on the parcel
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the reads in createFromParcel: the boolean as 1 or 0, then
        // the enum name, then the nullable id.
        out.writeInt(if (closeable) 1 else 0)
        // The enum is stored by name. In createFromParcel, valueOf throws on an unknown name, and
        // readString()!! throws on null.
        out.writeString(profileTypeAllowed.name)
        // A null profileId is written as null and read back as null.
        out.writeString(profileId)
    }

    /**
     * Method to specify the content type information.
     */
    override fun describeContents(): Int {
        // Returns 0 because the parcel holds no file descriptors.
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProfileEditionFragmentArguments> = ProfileEditionFragmentArgumentsCreator()
    }

    /**
     * Creator class for [ProfileEditionFragmentArguments].
     */
    class ProfileEditionFragmentArgumentsCreator : Parcelable.Creator<ProfileEditionFragmentArguments> {
        /**
         * [createFromParcel] method from [ProfileEditionFragmentArguments]
         * @param parcel The parcel to read the properties from.
         * @return The [ProfileEditionFragmentArguments] object.
         */
        override fun createFromParcel(parcel: Parcel) =
            ProfileEditionFragmentArguments(parcel.readInt() != 0, ProfileType.valueOf(parcel.readString()!!), parcel.readString())

        /**
         * Creates [ProfileEditionFragmentArguments][] objects
         * @param size The size of the array.
         * @return The [ProfileEditionFragmentArguments][] object.
         */
        override fun newArray(size: Int): Array<ProfileEditionFragmentArguments?> {
            return arrayOfNulls(size)
        }
    }
}
