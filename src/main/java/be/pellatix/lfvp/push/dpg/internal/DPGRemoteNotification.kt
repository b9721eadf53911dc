/*
 * Holds one push message; message is required, all other fields nullable.
 */
package be.pellatix.lfvp.push.dpg.internal

data class DPGRemoteNotification(
    val title: String?,
    val message: String,
    val deepLink: String?,
    val campaignId: String?,
    val imageUrl: String?,
)
