package be.pellatix.lfvp.login.datasource.model

import androidx.activity.k_2
import enums.EnumHashCodes

class ValidateDeviceException(val reason: Int) :
    Exception("Unable to validate the device token") {

    override fun toString(): String {
        // The reason code is rendered through its name mapping
        return "ValidateDeviceException(reason=${k_2.f(reason)})"
    }

    /**
     * Equality depends only on reason. The message and stack trace are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return (other is ValidateDeviceException) && (reason == other.reason)
    }

    /**
     * The hash uses only reason, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return EnumHashCodes.hashCodeOf(reason)
    }
}
