/*
 * Retrofit suspend endpoint that POSTs a TokenRequest to "{platform}/tokens" and returns the
 * decoded TokenResponse.
 */
package be.pellatix.lfvp.login.api

import be.pellatix.lfvp.login.domain.TokenRequest
import be.pellatix.lfvp.login.domain.TokenResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface TokensApi {
    @POST("{platform}/tokens")
    suspend fun getInitialToken(
        @Path("platform") platform: String,
        @Body body: TokenRequest,
    ): TokenResponse
}
