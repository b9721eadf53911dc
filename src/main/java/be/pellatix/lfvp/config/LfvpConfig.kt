package be.pellatix.lfvp.config

/**
 * The app configuration the backend serves under "android" (see [parse]).
 */
data class LfvpConfig(
    val player: Player,
    val liveRefreshMinutes: Int,
    val storefrontConfig: StorefrontConfig,
    val minimumRequiredVersion: MinimumRequiredVersion,
    val landingPageBackground: LandingPageBackground,
) {
    data class Player(val updateIntervalSeconds: Int)

    data class StorefrontConfig(
        val itemsPerSwimlaneMobile: Int,
        val itemsPerSwimlaneTV: Int,
        val defaultImageOrientation: DefaultImageOrientation,
        val showAllThreshold: ShowAllThreshold,
    ) {
        data class DefaultImageOrientation(val phone: String, val tablet: String, val tv: String)

        data class ShowAllThreshold(val phone: Int, val tablet: Int, val tv: Int)
    }

    /** The oldest app version (major.minor) the backend still serves; older versions must update. */
    data class MinimumRequiredVersion(val major: Int, val minor: Int)

    data class LandingPageBackground(val phone: String, val tv: String, val tablet: Tablet) {
        data class Tablet(val portrait: String, val landscape: String)
    }
}
