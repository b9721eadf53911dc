package be.pellatix.lfvp.common.provider

import be.pellatix.lfvp.common.auth.DefaultAppModeManager

/**
 * The player zone follows the app mode: the kids zone plays in its own zone.
 */
class AppModeAwarePlayerZoneProvider(
    val appModeProvider: DefaultAppModeManager,
)
