/*
 * Returns the device's ANDROID_ID from secure settings as its device id, read through the
 * application context's content resolver.
 */
package net.pellatix.popcorn.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class AndroidIdDeviceIdProvider(private val context: Context) : DeviceIdProvider {

    @SuppressLint("HardwareIds")
    override fun getDeviceId(): String {
        return Settings.Secure.getString(
            context.applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

}
