/*
 * Builds one init request per call from a fixed SDK version, the installed package's version name
 * and what DeviceInfo reports for the OS, OS version and device type.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.base.device.DeviceInfo

/**
 * Describes the app and the device to the init endpoint.
 */
internal object InitConfigRequestBuilder {
    const val SDK_VERSION = "1.0"

    /**
     * A package with no versionName sends an empty appVersion instead of null.
     */
    fun build(context: Context, deviceInfo: DeviceInfo): InitConfigRequest = InitConfigRequest(
        sdkVersion = SDK_VERSION,
        appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
        osVersion = deviceInfo.systemVersion,
        os = deviceInfo.os,
        deviceType = deviceInfo.type(context),
    )
}
