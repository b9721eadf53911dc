/*
 * Prefixes each of the config's four landing-page image paths (phone, TV, tablet portrait and
 * landscape) with the config host's base URL. ConfigLoginPageBackgroundProvider then copies the
 * result into the login API's own type.
 */
package be.pellatix.lfvp.features.landingpage

import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.config.LfvpConfig

/**
 * Turns the config's landing page image paths into addresses on the config host.
 */
class OnboardingBackgroundMapper(private val serverEnvRepo: ServerEnvRepo) {
    data class LandingBackground(val phone: String, val tv: String, val tablet: Tablet) {
        data class Tablet(val portrait: String, val landscape: String)
    }

    /**
     * Joins with exactly one slash and no checks: base B and path img/p.jpg give B/img/p.jpg. A
     * path that already starts with a slash would yield a double slash.
     */
    public fun constructOnboardingBackgroundUrl(config: LfvpConfig): LandingBackground {
        val baseUrl = be.pellatix.vtmgo.urlForConfig(serverEnvRepo)
        val landingPage = config.landingPageBackground
        val phone = "$baseUrl/${landingPage.phone}"
        val tv = "$baseUrl/${landingPage.tv}"
        val tablet = landingPage.tablet
        val tabletBackground = LandingBackground.Tablet(
            "$baseUrl/${tablet.portrait}",
            "$baseUrl/${tablet.landscape}",
        )
        return LandingBackground(phone, tv, tabletBackground)
    }
}
