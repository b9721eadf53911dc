/*
 * Gathers device details for tracking by delegating to DeviceHelper, except the ANDROID_ID, which
 * is read from secure settings and becomes an empty string when null.
 */
package be.pellatix.tracking.base.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Information about the device, such as manufacturer, model, device ID, etc.
 */
internal class DeviceInfo(private val deviceHelper: DeviceHelper = DeviceHelper()) {
    fun type(context: Context): String {
        return deviceHelper.type(context)
    }

    @SuppressLint("HardwareIds")
    fun deviceId(context: Context): String {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return deviceId ?: ""
    }

    val systemVersion: String
        get() = deviceHelper.systemVersion()
    /**
     * userAgent and os are read once at construction, while systemVersion, manufacturer and model
     * are fetched on every access.
     */
    val userAgent: String = deviceHelper.userAgent()
    val manufacturer: String
        get() = deviceHelper.manufacturer()
    val model: String
        get() = deviceHelper.model()
    val os: String = deviceHelper.os()
}
