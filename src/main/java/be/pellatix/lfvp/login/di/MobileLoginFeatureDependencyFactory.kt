package be.pellatix.lfvp.login.di

import be.pellatix.lfvp.login.api.OidcParameterProvider
import net.openid.appauth.AppAuthConfiguration

/**
 * What OidcLoginActivity needs from the app: the OIDC parameters of the login and AppAuth's settings for its server.
 */
class MobileLoginFeatureDependencyFactory(
    val params: OidcParameterProvider.Params,
    val appAuthConfiguration: AppAuthConfiguration,
) {
    /**
     * Implemented by the Application that gives the login feature its dependencies.
     */
    interface Provider
}
