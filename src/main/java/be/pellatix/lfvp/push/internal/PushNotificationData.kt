/*
 * Carries the content of one push notification and gives it hash and string forms that also
 * include a fixed channel entry, placed between campaignId and imageUrl.
 */
package be.pellatix.lfvp.push.internal

internal data class PushNotificationData(
    val title: String?,
    val color: Int,
    val message: String?,
    val smallIcon: Int,
    val deepLink: String?,
    val campaignId: String?,
    val imageUrl: String?,
) {
    // The notification always goes to the default channel, so it is hashed and printed as a fixed value.
    override fun hashCode(): Int {
        // Fields are mixed in declared order with multiplier 31, and a null nullable field adds 0,
        // so all-null text fields still hash on color, smallIcon and the constant.
        var result = title?.hashCode() ?: 0
        result = result * 31 + color.hashCode()
        result = result * 31 + (message?.hashCode() ?: 0)
        result = result * 31 + smallIcon
        result = result * 31 + (deepLink?.hashCode() ?: 0)
        result = result * 31 + (campaignId?.hashCode() ?: 0)
        result = result * 31 + 1664444307
        return result * 31 + (imageUrl?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "PushNotificationData(title=$title, color=$color, message=$message, smallIcon=$smallIcon, " +
            "deepLink=$deepLink, campaignId=$campaignId, " +
            "channelId=NotificationChannelId(id=VTMGO-DPG_DEFAULT_ID), imageUrl=$imageUrl)"
}
