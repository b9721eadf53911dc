/*
 * Turns a push payload map into the app's notification content by reading its text keys. The
 * campaign id comes from the JSON in "tags", which is parsed with the push's Moshi.
 */
package be.pellatix.lfvp.push.dpg.internal

import be.pellatix.lfvp.push.api.RemoteNotificationContentExtractor

class DPGRemoteNotificationContentExtractor(
    private val push: DCDPGPush,
) : RemoteNotificationContentExtractor {

    override fun extractPushContent(map: Map<String, *>): RemoteNotificationContentExtractor.Content {
        // Missing keys give null through as String?, but a value that is not a String throws
        // ClassCastException.
        val title = map["title"] as String?
        val text = map["text"] as String?
        val message = text ?: ""
        val deepLink = map["dl"] as String?
        val tagsJson = map["tags"] as String?
        var campaignId: String? = null
        if (tagsJson != null) {
            // A null result leaves campaignId null, and malformed JSON throws out of this method.
            val tags = push.moshi.adapter(PushNotificationTags::class.java).fromJson(tagsJson)
            if (tags != null) {
                campaignId = tags.campaignId
            }
        }
        val imageUrl = map["imgr"] as String?
        val notification = DPGRemoteNotification(title, message, deepLink, campaignId, imageUrl)
        return RemoteNotificationContentExtractor.Content(
            notification.title,
            notification.message,
            notification.deepLink,
            notification.campaignId,
            notification.imageUrl,
        )
    }
}
