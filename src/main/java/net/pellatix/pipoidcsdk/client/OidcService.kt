/*
 * Declares the Retrofit HTTP calls for a login flow: starting and polling a device login, an
 * authorize request without user interaction, exchanging or refreshing tokens, verifying an
 * account and deleting a session. Each method returns an unexecuted Call whose body is converted
 * to the declared type, so callers choose synchronous or asynchronous execution.
 */
package net.pellatix.pipoidcsdk.client

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The interface which provides methods to interact with the OIDC API service.
 */
internal interface OidcService {

    /**
     * The parameters travel in the query string despite the form content type, so the request body
     * carries no fields.
     */
    @Headers(
        "Content-Type: application/x-www-form-urlencoded"
    )
    @POST("device/authorize")
    fun startDeviceLogin(
        @Query("client_id") clientId: String,
        @Query("scope") scope: String
    ): Call<DeviceAuthorizeResponse>

    /**
     * Paths that start with a slash resolve from the host root, while relative paths such as
     * device/authorize resolve against the base URL's path.
     */
    @FormUrlEncoded
    @POST("/token")
    fun checkDeviceLogin(
        @Field("device_code") deviceCode: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String
    ): Call<TokenResult.Success>

    /**
     * The raw ResponseBody is returned unparsed, and the entries of additionalQueryParams are
     * appended after the fixed query parameters.
     */
    @GET("/authorize")
    fun noInteractionLogin(
        @Query("client_id") clientId: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("pip_login_token") pipLoginToken: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("code_challenge_method") codeChallengeMethod: String,
        @Query("scope") scope: String,
        @Query("response_type") responseType: String,
        @Query("prompt") prompt: String,
        @QueryMap additionalQueryParams: Map<String, String>
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("/token")
    fun exchangeCodeForTokens(
        @Field("code") code: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String
    ): Call<TokenResult.Success>

    @FormUrlEncoded
    @POST("/token")
    fun refreshTokens(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String
    ): Call<RefreshResult.Success>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"

    )
    /**
     * The token is placed into the URL path, and the client ID goes in the query.
     */
    @POST("mobile/verification/{token}")
    fun verifyAccount(
        @Path(value = "token") token: String,
        @Query("client_id") clientId: String
    ): Call<VerifyResponse>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * The bearer argument is sent as the whole Authorization header value, so callers must include
     * any scheme prefix.
     */
    @DELETE("/logout/session")
    fun logout(
        @Header("Authorization") bearer: String,
    ): Call<LogoutResponse>

}
