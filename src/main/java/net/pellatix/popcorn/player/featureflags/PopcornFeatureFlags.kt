package net.pellatix.popcorn.player.featureflags

/**
 * The player's switches that the app may change at runtime: the compatibility mode the viewer
 * picked for a device with playback trouble, and whether Chromecast is offered.
 */
object PopcornFeatureFlags {
    var compatibilityMode: CompatibilityMode = CompatibilityMode.NONE

    var enableChromecast: Boolean
        get() = FeatureFlags.ENABLE_CHROMECAST
        set(value) {
            FeatureFlags.ENABLE_CHROMECAST = value
        }
}
