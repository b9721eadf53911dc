package be.pellatix.tracking.config

/**
 * The app platform the SDK reports for; [profileName] names its init config.
 */
data class Platform(val profileName: String)
