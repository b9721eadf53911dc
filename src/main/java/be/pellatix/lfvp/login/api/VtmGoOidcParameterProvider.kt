package be.pellatix.lfvp.login.api

/**
 * The app's OIDC settings; the client id is read when the parameters are first asked for.
 */
class VtmGoOidcParameterProvider(private val clientId: Lazy<String>) : OidcParameterProvider {
    fun getParams(): OidcParameterProvider.Params {
        // The lazy value is resolved once and used both as a parameter and in the redirect.
        return OidcParameterProvider.Params(
            "https://login.example",
            clientId.value,
            "https://login.example/authorize",
            "https://login.example/device/authorize",
            "https://login.example/token",
            "pipoidc://callback/" + clientId.value,
            "openid email profile address phone",
            emptyMap()
        )
    }
}
