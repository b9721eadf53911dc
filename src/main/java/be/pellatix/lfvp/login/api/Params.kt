package be.pellatix.lfvp.login.api

interface OidcParameterProvider {

    /**
     * All OIDC settings for the login flow; additionalParameters carries any extra string
     * key-value pairs beyond the named fields.
     */
    data class Params(
        /**
         * LFVP base uri
         */
        val host: String,

        /**
         * Oidc client id
         */
        val clientId: String,

        /**
         * Oidc auth endpoint uri
         */
        val authEndpointUri: String,

        /**
         * Oidc auth device endpoint uri
         */
        val deviceAuthEndPointUri: String,

        /**
         * Oidc token endpoint uri
         */
        val tokenEndpointUri: String,

        /**
         * `Redirect-URI`
         */
        val redirectUri: String,

        /**
         * `Scopes`
         */
        val scopes: String,

        val additionalParameters: Map<String, String>
    )
}
