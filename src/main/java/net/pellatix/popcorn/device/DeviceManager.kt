package net.pellatix.popcorn.device

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.logging.Logger

/**
 * Log tag for this file only; private, so other files declare their own.
 */
private const val TAG = "DeviceManager"

/**
 * Knows this device to Butter: its id (sent as the correlation id of every request) and its type.
 */
interface DeviceManager : IDeviceManager

/**
 * Takes the id from the [deviceIdProvider] and the type from the screen: a TV (leanback) is a TV,
 * a smallest width of 600dp or more a tablet, the rest phones.
 */
class DefaultDeviceManager(
    context: Context,
    private val logger: Logger,
    private val deviceIdProvider: DeviceIdProvider,
) : DeviceManager {

    private val context = context.applicationContext

    override suspend fun getDeviceIdAsync(): String = withContext(Dispatchers.IO) { getDeviceIdSync() }

    override fun getDeviceIdSync(): String = deviceIdProvider.getDeviceId()

    override fun getDeviceType(): DeviceType {
        val type = when {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) -> DeviceType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> DeviceType.TABLET
            else -> DeviceType.PHONE
        }
        logger.v(TAG, "Device type: $type")
        return type
    }
}
