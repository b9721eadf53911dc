package net.pellatix.popcorn.device

/**
 * Provides a logical identifier and the type of the user's device.
 */
interface IDeviceManager {

    /**
     * Returns a logical identifier for the user's device.
     */
    suspend fun getDeviceIdAsync(): String

    /**
     * Synchronously get the device identifier. Avoid using this property unless you are
     * in a context in which you cannot suspend.
     *
     * @see getDeviceIdAsync
     */
    fun getDeviceIdSync(): String

    /**
     * Returns the type of device.
     */
    fun getDeviceType(): DeviceType
}
