/*
 * Declares the Retrofit calls made against the OIDC server: token exchange, refresh, device login
 * start and polling, authorization without user interaction, session logout and userinfo. Every
 * method returns an unexecuted Call, so nothing is sent until the caller runs it. Exchange,
 * refresh and device polling all POST form fields to /token and differ only in their fields and
 * grant_type.
 */
package net.pellatix.pipoidcsdk.client.oidc

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface OidcClientAdapter {

    @FormUrlEncoded
    @POST("/token")
    fun exchangeCodeForTokens(
        @Field("code") code: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String = "authorization_code",
    ): Call<CodeExchangeResponse.Success>

    @FormUrlEncoded
    @POST("/token")
    fun refreshTokens(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String = "refresh_token",
    ): Call<RefreshResponse.Success>

    @Headers(
        "Content-Type: application/x-www-form-urlencoded"
    )
    /**
     * With no leading slash, Retrofit resolves this path against the base URL's path rather than
     * the host root, and client_id and scope travel in the query string.
     */
    @POST("device/authorize")
    fun startDeviceLogin(
        @Query("client_id") clientId: String,
        @Query("scope") scope: String,
    ): Call<StartDeviceLoginResponse.Success>

    /**
     * grant_type has no default here, so each caller must supply it.
     */
    @FormUrlEncoded
    @POST("/token")
    fun checkDeviceLogin(
        @Field("device_code") deviceCode: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
    ): Call<CodeExchangeResponse.Success>

    /**
     * The defaults make this a PKCE request with S256 and prompt=none, and the two maps add
     * further query parameters and headers to it.
     */
    @GET("/authorize")
    fun noInteractionLogin(
        @Query("client_id") clientId: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("code_challenge_method") codeChallengeMethod: String = "S256",
        @Query("scope") scope: String = "openid email profile address phone",
        @Query("response_type") responseType: String = "code",
        @Query("prompt") prompt: String = "none",
        @QueryMap additionalQueryParams: Map<String, String>,
        @HeaderMap additionalHeaders: Map<String, String>,
    ): Call<Any>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @DELETE("/logout/session")
    fun logout(
        @Header("Authorization") bearer: String,
    ): Call<LogoutResponse.Success>

    @Headers(
        "Accept: application/jwt",
        "Content-Type: application/jwt"
    )
    /**
     * The body is typed as String because the Accept header asks for a JWT, and bearer is sent
     * unchanged as the Authorization header.
     */
    @POST("/userinfo")
    fun userinfo(
        @Header("Authorization") bearer: String
    ): Call<String>
}
