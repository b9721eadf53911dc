package be.pellatix.lfvp.devsettings

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.vtmgo.features.devsettings.VtmGoDevEnvSwitcher
import net.pellatix.popcorn.device.DeviceIdProvider

/**
 * What the developer settings screen reads: the signed-in account, the device id and the server environment.
 */
class DeveloperSettingsContext(
    val developerAuthManager: DefaultAuthenticationRepository,
    val deviceIdProvider: DeviceIdProvider,
    val devEnvSwitcher: VtmGoDevEnvSwitcher,
)
