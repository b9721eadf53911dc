package be.pellatix.advertising.userprofile.base

import android.content.Context
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

/**
 * Starts one id source of the SDK from its part of the init config.
 */
interface UserProfileInitializer {
    fun init(
        applicationContext: Context,
        config: Any,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider
    ): InitializationResult
}
