/*
 * Builds one shared DeviceInfo from android.os.Build values when this file's class is first
 * accessed; any null Build field becomes the text "null".
 */
@file:JvmName("DeviceInfoKt")

package be.garnolin.privacy.privacygatesdk.observability

import android.os.Build

internal val deviceInfo = DeviceInfo(
    androidApiLevel = Build.VERSION.SDK_INT.toString(),
    mobileOsVersion = "" + Build.VERSION.RELEASE + "." + Build.VERSION.SECURITY_PATCH,
    device = "" + Build.MANUFACTURER + " " + Build.MODEL
)
