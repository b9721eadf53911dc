package be.pellatix.lfvp.pushnotificationdpg.api

import be.pellatix.lfvp.pushnotificationdpg.models.DPGNotificationCategories
import be.pellatix.lfvp.pushnotificationdpg.models.DPGNotificationRegisterRequest
import be.pellatix.lfvp.pushnotificationdpg.models.DPGNotificationRegisterResponse

import z20.a_2
import z20.f_2
import z20.p_2
import z20.s_2
import z20.t_2

interface DPGNotificationApi {

    /**
     * Both list calls send responseRepresentation=WIDE unless a caller passes another value.
     */
    @f_2("rest/categoryGroups/{categoryGroupId}")
    suspend fun listCategories(
        @s_2("categoryGroupId") categoryGroupId: String,
        @t_2("responseRepresentation") representation: String = "WIDE"
    ): DPGNotificationCategories

    /**
     * Same as listCategories, but limited to one device token within the group.
     */
    @f_2("rest/devices/{deviceToken}/categoryGroups/{categoryGroupId}")
    suspend fun listRegisteredCategories(
        @s_2("deviceToken") deviceToken: String,
        @s_2("categoryGroupId") categoryGroupId: String,
        @t_2("responseRepresentation") representation: String = "WIDE"
    ): DPGNotificationCategories

    @p_2("/rest/devices")
    suspend fun registerForNotifications(
        @a_2 body: DPGNotificationRegisterRequest
    ): DPGNotificationRegisterResponse
}
