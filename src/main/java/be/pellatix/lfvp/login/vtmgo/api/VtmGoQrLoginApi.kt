/*
 * Retrofit calls for a device login: getDeviceToken gets a device code and user code, then
 * getDeviceAccessToken trades that code for tokens; both post form fields and suspend.
 */
package be.pellatix.lfvp.login.vtmgo.api

import be.pellatix.lfvp.login.vtmgo.api.models.DeviceAccessTokenResponse
import be.pellatix.lfvp.login.vtmgo.api.models.DeviceTokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VtmGoQrLoginApi {
    @FormUrlEncoded
    @POST("/device/authorize")
    suspend fun getDeviceToken(
        @Field(value = "client_id") clientId: String,
        @Field(value = "scope") scope: String
    ): DeviceTokenResponse

    /**
     * Takes the deviceCode from an earlier getDeviceToken reply; grantType is sent unchanged as
     * grant_type.
     */
    @FormUrlEncoded
    @POST("/token")
    suspend fun getDeviceAccessToken(
        @Field(value = "device_code") deviceCode: String,
        @Field(value = "client_id") clientId: String,
        @Field(value = "grant_type") grantType: String,
    ): DeviceAccessTokenResponse
}
