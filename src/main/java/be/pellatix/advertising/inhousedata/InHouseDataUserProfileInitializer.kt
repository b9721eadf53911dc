/*
 * Wires the in-house data user-profile parts together from a config and returns the consent
 * manager and ID manager. The API and the ID manager share one consent manager instance. The API
 * is registered as that manager's listener, so withdrawing consent clears the cached IDs.
 */
package be.pellatix.advertising.inhousedata

import android.content.Context
import be.pellatix.advertising.inhousedata.model.InHouseDataEnvironment
import be.pellatix.advertising.userprofile.base.UserProfileInitializer
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.http.HttpClient
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider
import kotlinx.serialization.json.Json

internal class InHouseDataUserProfileInitializer : UserProfileInitializer {
    override fun init(
        applicationContext: Context,
        config: Any,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider
    ): InitializationResult {
        // The cast throws ClassCastException for any other config type, so callers must pass
        // UserProfileConfig.InHouseData.
        val config = config as UserProfileConfig.InHouseData

        val environment = InHouseDataEnvironment.from(config.environment)
        val apiKey = config.apiKey

        val consentManager = InHouseDataConsentManager()
        val rotatingIdManager = InHouseRotatingIdManager(config)
        val httpClient = HttpClient()

        val jsonInstance = Json {
            // Lets the response carry fields that DmoiResponseModel lacks without decoding
            // failing.
            ignoreUnknownKeys = true
        }

        val inHouseDataProfileAPI = InHouseDataProfileAPI(
            environment,
            apiKey,
            cacheManager,
            rotatingIdManager,
            httpClient,
            jsonInstance,
            consentManager,
            deviceInfoProvider
        )

        // Must come before any setConsent or setProvider call. Those only notify listeners already
        // registered, so an earlier withdrawal would not clear the cache.
        consentManager.addListener(inHouseDataProfileAPI)

        val idManager = InHouseDataIdManager(inHouseDataProfileAPI, consentManager)

        // The caller gets the same consent manager the API reads, so consent set through it
        // governs fetching and ID lookups.
        return InitializationResult(consentManager, idManager)
    }
}
