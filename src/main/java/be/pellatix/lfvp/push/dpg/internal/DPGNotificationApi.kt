/*
 * Declares the Retrofit endpoints for device registration and category listing. Suspend functions
 * return parsed bodies directly, so an HTTP error or network failure reaches the caller as a
 * thrown exception rather than as a value.
 */
package be.pellatix.lfvp.push.dpg.internal

import be.pellatix.lfvp.push.dpg.internal.models.DPGNotificationCategories
import be.pellatix.lfvp.push.dpg.internal.models.DPGNotificationRegisterRequest
import be.pellatix.lfvp.push.dpg.internal.models.DPGNotificationRegisterResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DPGNotificationApi {
    /**
     * The leading slash resolves this path from the host root, while the other paths resolve
     * relative to the base URL's path.
     */
    @PUT("/rest/devices")
    suspend fun registerForNotifications(
        @Body body: DPGNotificationRegisterRequest,
    ) : DPGNotificationRegisterResponse

    @GET("rest/categoryGroups/{categoryGroupId}")
    suspend fun listCategories(
        @Path("categoryGroupId") categoryGroupId: String,
        @Query("responseRepresentation") representation: String = "WIDE",
    ): DPGNotificationCategories

    @GET("rest/devices/{deviceToken}/categoryGroups/{categoryGroupId}")
    suspend fun listRegisteredCategories(
        @Path("deviceToken") deviceToken: String?,
        @Path("categoryGroupId") categoryGroupId: String,
        @Query("responseRepresentation") representation: String = "WIDE",
    ): DPGNotificationCategories
}
