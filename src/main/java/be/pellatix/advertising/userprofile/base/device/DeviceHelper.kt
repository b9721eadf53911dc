/*
 * Reports device facts and classifies the form factor. SDK version, model and manufacturer come
 * through replaceable lambdas that default to Build fields.
 */
package be.pellatix.advertising.userprofile.base.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

class DeviceHelper internal constructor(
    private val sdkVersionReader: () -> String = { Build.VERSION.SDK_INT.toString() },
    private val modelReader: () -> String = { Build.MODEL },
    private val manufacturerReader: () -> String = { Build.MANUFACTURER }
) {

    fun manufacturer(): String = manufacturerReader()

    fun model(): String = modelReader()

    fun os(): String = "ANDROID"

    fun systemVersion(): String = sdkVersionReader()

    // TV mode is checked first, so a large-screen TV reports tv, not tablet.
    fun type(context: Context): String = when {
        isTv(context) -> "tv"
        isTablet(context) -> "tablet"
        else -> "phone"
    }

    // A 600dp smallest width separates tablets from phones, so a 411dp screen gives phone.
    private fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600

    private fun isTv(context: Context): Boolean = with(context) {
        (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
