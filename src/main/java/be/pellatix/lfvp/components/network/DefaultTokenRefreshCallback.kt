/*
 * Holds the authentication repository given at construction and declares nothing else.
 */
package be.pellatix.lfvp.components.network

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository

class DefaultTokenRefreshCallback(
    val authManager: DefaultAuthenticationRepository,
)
