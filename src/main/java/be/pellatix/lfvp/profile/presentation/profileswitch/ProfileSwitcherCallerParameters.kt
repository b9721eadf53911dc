/*
 * Carries four caller flags for the profile switcher, all false by default, as a Parcelable. Each
 * flag travels as an int and is read back in the same fixed order.
 */
package be.pellatix.lfvp.profile.presentation.profileswitch

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ProfileSwitcherCallerParameters(
    val isKidTheme: Boolean = false,
    val showOnlyKidsProfile: Boolean = false,
    val isClosable: Boolean = false,
    val forceRefresh: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel; for example, only isKidTheme
     * true writes 1, 0, 0, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(isKidTheme.let { if (it) 1 else 0 })
        out.writeInt(showOnlyKidsProfile.let { if (it) 1 else 0 })
        out.writeInt(isClosable.let { if (it) 1 else 0 })
        out.writeInt(forceRefresh.let { if (it) 1 else 0 })
    }

    companion object CREATOR : Parcelable.Creator<ProfileSwitcherCallerParameters> {
        /**
         * Any nonzero int becomes true, so the four reads rebuild the flags positionally.
         */
        override fun createFromParcel(parcel: Parcel): ProfileSwitcherCallerParameters =
            ProfileSwitcherCallerParameters(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<ProfileSwitcherCallerParameters?> = arrayOfNulls(size)
    }
}
