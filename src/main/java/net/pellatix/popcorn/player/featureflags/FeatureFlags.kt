package net.pellatix.popcorn.player.featureflags

/**
 * Plain mutable vars on a process-wide object, so a change applies to every later reader.
 */
object FeatureFlags {
    /**
     * Enable/disable autoswitching framerate on the player
     */
    var ENABLE_AUTOMATIC_FRAMERATE_SWITCHING = false

    /**
     * Enable/disable StartOver on the player
     */
    var ENABLE_STARTOVER = true

    /**
     * Enable/disable Chromecast on the player
     */
    var ENABLE_CHROMECAST = true
}
