package be.garnolin.privacy.privacygatesdk

import java.util.Date

/**
 * What the cache knows of the stored consent; without an expiration date it counts as expired.
 */
internal data class ConsentCacheInfo(
    val hasValidConsent: Boolean,
    val expirationDate: Date?,
    val isAuthenticated: Boolean,
) {
    val isExpired: Boolean
        get() = expirationDate == null || !expirationDate.after(Date())
}
