/*
 * Turns a push message's data map into its title, message, deep link, campaign id and image URL.
 * Of these, only the message is non-null.
 */
package be.pellatix.lfvp.push.api

interface RemoteNotificationContentExtractor {
    fun extractPushContent(map: Map<String, *>): Content

    data class Content(
        val title: String?,
        val message: String,
        val deepLink: String?,
        val campaignId: String?,
        val imageUrl: String?,
    )
}
