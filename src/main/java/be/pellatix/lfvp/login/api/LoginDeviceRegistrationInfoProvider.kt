package be.pellatix.lfvp.login.api

/**
 * The device id and name this installation registers with when it logs in.
 */
interface LoginDeviceRegistrationInfoProvider {
    fun retrieveDeviceId(): String

    fun retrieveDeviceName(): String

    data class DeviceRegistrationInfo(
        val deviceId: String,
        val deviceName: String,
    )
}
