package be.pellatix.lfvp.storefront.api

/** Whether a user is signed in, as the banner mappers read it when they map a banner. */
fun interface StorefrontAuthenticationProvider {
    fun isUserAuthenticated(): Boolean
}
