/*
 * Declares the Retrofit calls to the notification service: the categories of a category group, the
 * categories a device token is registered for, and device registration with a request body.
 */
package be.pellatix.lfvp.pushnotificationdpg.api

import be.pellatix.lfvp.pushnotificationdpg.models.DPGNotificationCategories
import be.pellatix.lfvp.pushnotificationdpg.models.DPGNotificationRegisterRequest
import be.pellatix.lfvp.pushnotificationdpg.models.DPGNotificationRegisterResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DPGNotificationApi {

    /**
     * Both GET calls send responseRepresentation=WIDE unless the caller passes another value.
     */
    @GET("rest/categoryGroups/{categoryGroupId}")
    suspend fun listCategories(
        @Path("categoryGroupId") categoryGroupId: String,
        @Query("responseRepresentation") representation: String = "WIDE"
    ): DPGNotificationCategories

    @GET("rest/devices/{deviceToken}/categoryGroups/{categoryGroupId}")
    suspend fun listRegisteredCategories(
        @Path("deviceToken") deviceToken: String,
        @Path("categoryGroupId") categoryGroupId: String,
        @Query("responseRepresentation") representation: String = "WIDE"
    ): DPGNotificationCategories

    /**
     * Retrofit resolves this path from the host root because of the leading slash, dropping any
     * path in the base URL, while both GET paths are relative to it.
     */
    @PUT("/rest/devices")
    suspend fun registerForNotifications(
        @Body body: DPGNotificationRegisterRequest
    ): DPGNotificationRegisterResponse
}
