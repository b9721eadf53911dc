/*
 * Declares the Retrofit calls for an OAuth device-code login. getDeviceToken posts the client id
 * and scopes to obtain device and user codes, and getDeviceAccessToken exchanges a device code for
 * tokens. Both calls are form-encoded POSTs that suspend.
 */
package be.pellatix.lfvp.login.pip.network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

public interface QrLoginApi {

    @FormUrlEncoded
    @POST("/device/authorize")
    suspend fun getDeviceToken(
        @Field("client_id") clientId: String,
        @Field("scope") scope: String = "openid email profile"
    ): DeviceTokenResponse

    @FormUrlEncoded
    @POST("/token")
    suspend fun getDeviceAccessToken(
        @Field("device_code") deviceCode: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String = "urn:ietf:params:oauth:grant-type:device_code"
    ): DeviceAccessTokenResponse
}
