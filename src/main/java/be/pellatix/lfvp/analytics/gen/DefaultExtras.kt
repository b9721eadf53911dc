/*
 * Holds the parameters that every analytics event starts from and flattens them into a key map for
 * the tracker.
 */
package be.pellatix.lfvp.analytics.gen

/**
 * The parameters every analytics event carries: zone, time, form factor, connectivity, ids and
 * the hashed user fields.
 */
data class DefaultExtras(
    val platformZone: PlatformZone,
    val epochTimestamp: Long,
    val isTv: Boolean,
    val isOffline: Boolean,
    val accountId: String?,
    val deviceId: String,
    val profileId: String?,
    val isUserAuthenticated: Boolean,
    val hashedEmail: String?,
    val hashedFirstName: String?,
    val hashedBirthday: String?,
) {
    /**
     * The linked map keeps this key order. Null fields stay in as null entries, so when
     * AnalyticsEventFactory merges an event's own parameters over these, a key of the same name
     * replaces the default.
     */
    fun toMap(): Map<String, Any?> = linkedMapOf(
        "zone" to platformZone.rawValue,
        "timestamp" to epochTimestamp,
        "is_tv" to isTv,
        "offline" to isOffline,
        "account_id" to accountId,
        "device_id" to deviceId,
        "profile_id" to profileId,
        "is_user_authenticated" to isUserAuthenticated,
        "hashed_email" to hashedEmail,
        "hashed_first_name" to hashedFirstName,
        "hashed_birthday" to hashedBirthday,
    )
}
