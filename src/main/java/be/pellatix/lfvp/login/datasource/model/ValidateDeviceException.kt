/*
 * Exception with an integer reason; equals and hashCode use only reason, so two instances with the
 * same reason compare equal wherever they were thrown.
 */
package be.pellatix.lfvp.login.datasource.model

class ValidateDeviceException(val reason: Int) :
    Exception("Unable to validate the device token") {

    override fun toString(): String {
        return "ValidateDeviceException(reason=$reason)"
    }

    override fun equals(other: Any?): Boolean {
        return (other is ValidateDeviceException) && (reason == other.reason)
    }

    override fun hashCode(): Int {
        return reason.hashCode()
    }
}
