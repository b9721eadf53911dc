package be.garnolin.privacy.privacygatesdk

import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ConsentCache(
    private val integratorId: String,
    private val consentRepository: ConsentRepository,
    private val consentClient: ConsentClient,
    private val configService: ConfigService,
    private val metricsService: MetricsService,
) {
    private val mutex: Mutex = Mutex()

    init {
        // Seeds an already-expired minimal consent on first use, so the first getConsent fetches
        // and a failed fetch still has a cached fallback.
        if (consentRepository.fetchConsentCacheInfo() == null) {
            cacheMinimalConsent()
        }
    }

    private fun calculateExpirationDate(): Date {
        val cal = Calendar.getInstance()
        cal.add(Calendar.SECOND, configService.cacheDuration)
        return cal.time
    }

    private suspend fun doFetchConsent(
        consentId: String?,
        accessToken: String?,
    ): ConsentCacheInfo? {
        try {
            val endPoint = consentClient.fetch(consentId, integratorId, accessToken)
            val expirationDate = calculateExpirationDate()
            return if (endPoint.hasValidConsent) {
                consentRepository.saveConsent(endPoint, expirationDate)
            } else {
                // A response without valid consent is returned but not saved, so the stored entry
                // stays as it was.
                ConsentCacheInfo(false, null, false)
            }
        } catch (e: Exception) {
            // The error is counted and null is returned, letting the caller fall back to the
            // cache.
            metricsService.countError(ErrorMessage.NO_CONSENT_FETCHED_ERROR, e)
        }
        return null
    }

    private suspend fun fetchConsent(
        consentId: String?,
        useCache: Boolean,
        accessToken: String?,
    ): ConsentCacheInfo {
        // Cache check and fetch run one call at a time.
        mutex.withLock {
            val cachedConsent = consentRepository.fetchConsentCacheInfo()
            if (!useCache ||
                cachedConsent == null ||
                cachedConsent.isExpired ||
                shouldSkipCacheAfterLoginOrLogout(
                    accessToken,
                    cachedConsent,
                )
            ) {
                val fetchedConsent = doFetchConsent(consentId, accessToken)
                // Fallback order is the fresh result, then the cached entry even if expired, then
                // a default.
                return fetchedConsent ?: cachedConsent ?: ConsentCacheInfo(
                    true,
                    null,
                    false,
                )
            }
            return cachedConsent
        }
    }

    /**
     * Bypass the cache when login state differs: a non-blank token with an unauthenticated entry,
     * or a null or blank token with an authenticated one.
     */
    private fun shouldSkipCacheAfterLoginOrLogout(
        accessToken: String?,
        cachedConsent: ConsentCacheInfo,
    ) = !accessToken.isNullOrBlank() && !cachedConsent.isAuthenticated ||
        accessToken.isNullOrBlank() && cachedConsent.isAuthenticated

    fun cacheMinimalConsent(): ConsentForStorage {
        val minimalConsent = ConsentForStorage.createMinimalConsent()
        val cal = Calendar.getInstance()
        // Backdated by one minute so the expiration date is already past.
        cal.add(Calendar.MINUTE, -1)
        consentRepository.saveConsent(minimalConsent, cal.time)
        return minimalConsent
    }

    // Gets the consent which is cached (if there is a cache and the cache isn't expired)
    // If the cache is expired, tries to fetch a fresh consent
    // If we fail to fetch a fresh consent we use the (expired) cached one
    // If we can't get a cache (doesn't exist) we use an empty consent
    suspend fun getConsent(
        consentId: String?,
        accessToken: String?,
    ) = fetchConsent(
        consentId,
        true,
        accessToken,
    )

    // Always fetches a new consent
    // If we can't fetch a new consent we use the cached one
    // If we can't get a cache (doesn't exist) we use an empty consent
    suspend fun refreshConsent(
        consentId: String?,
        accessToken: String?,
    ) = fetchConsent(
        consentId,
        false,
        accessToken,
    )
}
