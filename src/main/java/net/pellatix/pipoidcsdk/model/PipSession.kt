/*
 * Holds a session id and email that can travel through Java serialization or an Android Parcel,
 * with equality and hashing based on both fields. The parcel write and read steps must keep the
 * same field order.
 */
package net.pellatix.pipoidcsdk.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class PipSession(
    val sessionId: String,
    val email: String
) : Serializable, Parcelable {

    override fun toString() = "PipSession(sessionId=$sessionId, email=$email)"

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PipSession) return false

        if (sessionId != other.sessionId) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + email.hashCode()
        return result
    }

    /**
     * Writes sessionId before email, and createFromParcel reads them back in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sessionId)
        out.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PipSession> {
            // The !! makes a parcel holding null strings throw instead of building a session.
            override fun createFromParcel(parcel: Parcel) = PipSession(
                    sessionId = parcel.readString()!!,
                    email = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<PipSession?> = arrayOfNulls(size)
        }
    }
}
