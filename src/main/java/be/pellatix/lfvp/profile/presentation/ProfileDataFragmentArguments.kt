/*
 * Carries the options for a profile data screen through a Parcel, writing and reading each field
 * by hand in a fixed order.
 */
package be.pellatix.lfvp.profile.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import profiles.ProfileType

@Keep
data class ProfileDataFragmentArguments(
    val closeable: Boolean,
    val profileTypeAllowed: ProfileType,
    val profileId: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // createFromParcel reads the fields back in exactly this order, so changing one side alone
        // misaligns every later field.
        out.writeInt(if (closeable) 1 else 0)
        out.writeString(profileTypeAllowed.name)
        out.writeString(profileId)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileDataFragmentArguments> = ArgumentsCreator()
    }

    class ArgumentsCreator : Parcelable.Creator<ProfileDataFragmentArguments> {
        override fun createFromParcel(parcel: Parcel): ProfileDataFragmentArguments =
            ProfileDataFragmentArguments(
                closeable = parcel.readInt() != 0,
                profileTypeAllowed = ProfileType.valueOf(parcel.readString()!!),
                profileId = parcel.readString()
            )

        override fun newArray(size: Int): Array<ProfileDataFragmentArguments?> = arrayOfNulls(size)
    }
}
