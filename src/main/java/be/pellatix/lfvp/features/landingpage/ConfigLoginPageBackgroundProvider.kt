package be.pellatix.lfvp.features.landingpage

import be.pellatix.lfvp.config.LfvpConfig
import be.pellatix.lfvp.login.api.LoginPageBackgroundProvider

/**
 * The landing page's background images from the app's config.
 */
class ConfigLoginPageBackgroundProvider(
    private val fetchConfig: suspend () -> LfvpConfig?,
    private val mapper: OnboardingBackgroundMapper,
) : LoginPageBackgroundProvider {
    /**
     * Returns null when no config could be fetched. Otherwise the tablet portrait and landscape
     * values are copied into a LandingBackground.Tablet.
     */
    override suspend fun provideBackgroundUrl(): LoginPageBackgroundProvider.LandingBackground? {
        return fetchConfig()?.let(mapper::constructOnboardingBackgroundUrl)?.let {
            val tablet = it.tablet
            val tabletBackground = LoginPageBackgroundProvider.LandingBackground.Tablet(portrait = tablet.portrait, landscape = tablet.landscape)
            LoginPageBackgroundProvider.LandingBackground(phone = it.phone, tv = it.tv, tablet = tabletBackground)
        }
    }
}
