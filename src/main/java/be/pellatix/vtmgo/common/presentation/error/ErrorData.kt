/*
 * Holds what one error screen should show, where each Int is a resource id and NO_VALUE marks a
 * part to hide, and makes it Parcelable by hand. writeToParcel and CREATOR must handle the same
 * fields in the same order: showLogo as an Int, the icon by enum name, four Ints, then the
 * nullable errorCode.
 */
package be.pellatix.vtmgo.common.presentation.error

import android.os.Parcel
import android.os.Parcelable
import errorui.ErrorIcon

data class ErrorData(
    val showLogo: Boolean = false,
    val icon: ErrorIcon = ErrorIcon.NO_ICON,
    val title: Int = NO_VALUE,
    val subtitle: Int = NO_VALUE,
    val primaryButton: Int = NO_VALUE,
    val secondaryButton: Int = NO_VALUE,
    val errorCode: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
            writeInt(if (showLogo) 1 else 0)
            writeString(icon.name)
            writeInt(title)
            writeInt(subtitle)
            writeInt(primaryButton)
            writeInt(secondaryButton)
            writeString(errorCode)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorData> = object : Parcelable.Creator<ErrorData> {
            override fun createFromParcel(source: Parcel) = ErrorData(
                showLogo = source.readInt() != 0,
                icon = ErrorIcon.valueOf(source.readString()),
                title = source.readInt(),
                subtitle = source.readInt(),
                primaryButton = source.readInt(),
                secondaryButton = source.readInt(),
                errorCode = source.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<ErrorData?>(size)
        }
    }
}
