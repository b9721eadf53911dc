package net.pellatix.popcorn.device

/**
 * Gives the id of this device, sent to Butter as the correlation id.
 */
interface DeviceIdProvider {
    fun getDeviceId(): String
}
