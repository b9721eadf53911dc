/*
 * Gathers device and system details for the SDK: build values come through BuildWrapper and the
 * user agent through SystemWrapper, so tests can replace both. Only type needs a Context, which it
 * uses to classify the device.
 */
package be.pellatix.tracking.base.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/**
 * Helper class to retrieve information about the device and system.
 *
 * [BuildWrapper] and [SystemWrapper] make it easy to replace static build and system properties and
 * mock them during testing.
 */
internal class DeviceHelper(
    private val buildWrapper: BuildWrapper = BuildWrapper(),
    private val systemWrapper: SystemWrapper = SystemWrapper(),
) {
    fun manufacturer(): String {
        return buildWrapper.getManufacturer()
    }

    fun model(): String {
        return buildWrapper.getModel()
    }

    fun systemVersion(): String {
        return buildWrapper.getSdkVersion()
    }

    fun userAgent(): String {
        return systemWrapper.getUserAgent() ?: ""
    }

    fun os(): String {
        return "ANDROID"
    }

    /**
     * TV is checked before tablet, so a TV whose smallest width is 600 dp or more is still
     * reported as "tv".
     */
    fun type(context: Context): String {
        return when {
            isTv(context) -> "tv"
            isTablet(context) -> "tablet"
            else -> "phone"
        }
    }

    private fun isTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    /**
     * A smallest width of 600 dp or more counts as a tablet; at 599 dp the device falls through to
     * "phone".
     */
    private fun isTablet(context: Context): Boolean {
        return context.resources.configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP
    }

    private companion object {
        const val TABLET_SMALLEST_WIDTH_DP = 600
    }
}
