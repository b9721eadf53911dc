/*
 * Gives the user-profile layer its in-house IDs from the API's cache, but only with consent, and
 * turns the API's callback-based fetch into a suspend call. External user IDs stored here go along
 * on every fetch. getUserIds may start a background refresh when the cache is stale, but it never
 * waits for that refresh.
 */
package be.pellatix.advertising.inhousedata

import android.content.Context
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class InHouseDataIdManager(
    private val inHouseDataProfileAPI: InHouseDataProfileAPI,
    private val consentReader: InHouseDataConsentManager
) : IdManager, RemoteIdManager {

    /**
     * Stays empty until setExternalUserIds is called. The context argument there is not used.
     */
    private var externalUserIds: Map<String, String> = emptyMap()

    override fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context) {
        this.externalUserIds = externalUserIds
    }

    /**
     * Suspends until fetchDMOI calls back. That call comes at once with Failure when consent is
     * missing or the cache is still fresh.
     */
    override suspend fun fetch(): RemoteIdManager.Result = suspendCoroutine { continuation ->
        inHouseDataProfileAPI.fetchDMOI(externalUserIds) { continuation.resume(it) }
    }

    override fun getUserIds(): Map<String, String> {
        val userIds = mutableMapOf<String, String>()
        val cacheManager = inHouseDataProfileAPI.cacheManager

        val dmoi = if (consentReader.hasConsent) {
            // Refresh a stale cache in the background; the cached value is returned meanwhile
            if (!cacheManager.isFreshCache()) {
                // The empty callback throws away the result, so this call only warms the cache for
                // later reads.
                inHouseDataProfileAPI.fetchDMOI(externalUserIds) { }
            }
            cacheManager.value("dmoi")
        } else {
            null
        }

        if (dmoi != null) {
            userIds[UserProfileIdType.INHOUSEDATA.toString()] = dmoi
            // rdmoi is looked up only when dmoi exists, so the map ends up with zero, one or two
            // entries.
            val rdmoi = if (consentReader.hasConsent) {
                cacheManager.value("rdmoi")
            } else {
                null
            }

            if (rdmoi != null) {
                userIds[UserProfileIdType.ROTATING_INHOUSEDATA.toString()] = rdmoi
            }
        }
        return userIds
    }

}
