/*
 * Gives the init endpoint URL for each environment and platform, with the platform's profileName
 * inserted as a path segment.
 */
package be.pellatix.advertising.userprofile.config

enum class Environment {
    PRODUCTION, ACCEPTANCE;

    /**
     * The two branches differ only by host, so a profileName "x" ends the URL in
     * /mobile/x/userprofilesdk/init.
     */
    fun host(platform: Platform): String = when (this) {
        PRODUCTION -> "https://advertising-module.api.publisher.example/mobile" +
                "/${platform.profileName}/userprofilesdk/init"
        ACCEPTANCE -> "https://advertising-module-nonprod.api.publisher.example/mobile" +
                "/${platform.profileName}/userprofilesdk/init"
    }
}
