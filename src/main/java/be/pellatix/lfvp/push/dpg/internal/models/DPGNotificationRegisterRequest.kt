/*
 * Holds the device registration request body that Moshi turns into one JSON object, with meta
 * nested inside it.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DPGNotificationRegisterRequest(
    val deviceToken: String,
    val channelId: String,
    val platformIdentifier: String,
    val categoryGroupId: String,
    val categories: List<DPGNotificationCategoryRequest>,
    val rootEventTimestamp: String,
    val meta: Meta
) {
    /**
     * Its only field, onlineAccountId, may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Meta(val onlineAccountId: String?)
}
