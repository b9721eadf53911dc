package be.pellatix.lfvp.login.di

import be.pellatix.lfvp.login.api.OidcParameterProvider

/**
 * What OidcLoginActivity needs from the app: the OIDC parameters of the login.
 */
class MobileLoginFeatureDependencyFactory(
    val params: OidcParameterProvider.Params,
) {
    /**
     * Implemented by the Application that gives the login feature its dependencies.
     */
    interface Provider
}
