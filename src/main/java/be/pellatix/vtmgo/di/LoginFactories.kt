package be.pellatix.vtmgo.di

import be.pellatix.lfvp.login.api.VtmGoOidcParameterProvider
import be.pellatix.lfvp.login.di.MobileLoginFeatureDependencyFactory
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.copy.R

/**
 * What OidcLoginActivity reads from the graph: the OIDC parameters of the phone login.
 */
internal fun VtmGoDependencyGraph.loginFeatureDependencyFactory(): MobileLoginFeatureDependencyFactory =
    MobileLoginFeatureDependencyFactory(VtmGoOidcParameterProvider(lazy { app.getString(R.string.oidc_client_id) }).getParams())
