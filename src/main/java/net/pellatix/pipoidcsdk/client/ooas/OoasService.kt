/*
 * Retrofit API with one GET call to /account that sends the caller's Authorization value and
 * parses the JSON reply as GetAccountInfoResponse.
 */
package net.pellatix.pipoidcsdk.client.ooas

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

internal interface OoasService {
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
    )
    @GET("/account")
    fun getAccount(
        @Header("Authorization") bearer: String,
    ): Call<GetAccountInfoResponse>
}
