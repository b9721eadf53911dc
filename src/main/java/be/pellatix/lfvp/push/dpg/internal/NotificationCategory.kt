package be.pellatix.lfvp.push.dpg.internal

/**
 * Only subscriptionState is mutable; categoryId, name and questionId stay fixed after
 * construction.
 */
public data class NotificationCategory(
    val categoryId: String,
    var subscriptionState: NotificationSubscriptionState,
    val name: String,
    val questionId: String,
) {
    public enum class NotificationSubscriptionState {
        SUBSCRIBED,
        UNSUBSCRIBED,
        ;

        public companion object
    }
}

/** The state named [value] in any case; [default] when [value] is null or names no state. */
public fun NotificationCategory.NotificationSubscriptionState.Companion.fromString(
    value: String?,
    default: NotificationCategory.NotificationSubscriptionState,
): NotificationCategory.NotificationSubscriptionState =
    NotificationCategory.NotificationSubscriptionState.entries.firstOrNull { it.name == value?.uppercase() } ?: default
