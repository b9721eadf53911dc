/*
 * Returns the device manufacturer, the model, and the SDK level as a decimal string.
 */
package be.pellatix.tracking.base.device

import android.os.Build

/**
 * Wraps the static [Build] properties.
 */
internal class BuildWrapper {
    fun getManufacturer(): String = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL

    fun getSdkVersion(): String = Build.VERSION.SDK_INT.toString()
}
