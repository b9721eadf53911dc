/*
 * Fetches the in-house ID from a remote endpoint and caches it, along with a rotating ID derived
 * from it. It also clears both cache entries when consent is withdrawn. fetchDMOI skips the
 * request when consent is missing or the cache is fresh. Otherwise it posts the external IDs as
 * JSON from a coroutine launched on dispatchers.io, adding device identifiers when device-class
 * sharing is allowed. The callback runs on the calling thread for the early failure, and inside
 * the launched coroutine for every other outcome.
 */
package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.inhousedata.model.InHouseDataEnvironment
import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.tracking.base.Logger
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.tracking.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.http.HttpClient
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider
import be.pellatix.advertising.inhousedata.model.DmoiResponseModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class InHouseDataProfileAPI(
    private val environment: InHouseDataEnvironment,
    private val apiKey: String,
    val cacheManager: CacheManager,
    private val inHouseRotatingIdManager: InHouseRotatingIdManager,
    private val httpClient: HttpClient,
    private val jsonInstance: Json,
    private val consentReader: InHouseDataConsentManager,
    private val deviceInfoProvider: DeviceInfoProvider
) : ConsentChangeListener {

    private val scope = MainScope()
    private val dispatchers = Dispatchers

    fun fetchDMOI(
        externalUserIds: Map<String, String>,
        callback: (RemoteIdManager.Result) -> Unit
    ) {
        if (!consentReader.hasConsent || cacheManager.isFreshCache()) {
            callback(RemoteIdManager.Result.Failure(Throwable("No consents given or cache is fresh")))
            return
        }

        scope.launch(dispatchers.io) {
            try {
                // Any dmoi or rdmoi keys passed in are dropped before sending. For example,
                // {dmoi=a, crm=b} becomes {crm=b}.
                val ids: MutableMap<String, String?> = externalUserIds
                    .filterKeys { it != "dmoi" && it != "rdmoi" }
                    .toMutableMap()

                if (consentReader.isDeviceClassAllowed()) {
                    // putAll replaces existing entries, so device IDs win over external IDs that
                    // share a key.
                    ids.putAll(deviceInfoProvider.provideAllUserProfileIds())
                }

                // Moves the advertising ID under the Android IDFA key and keeps its value. remove
                // returns null both when the key is absent and when its value is null, so a
                // null-valued entry is dropped without being renamed.
                ids.remove(key = UserProfileIdType.ADVERTISING_ID.toString())?.let {
                    ids[UserProfileIdType.ANDROID_IDFA.toString()] = it
                }

                val post = httpClient.post(
                    url = "${environment.host()}/dmoi",
                    requestProperties = mapOf("x-api-key" to apiKey),
                    body = jsonInstance.encodeToString<MutableMap<String, String?>>(ids),
                    contentType = "application/json"
                )

                // A null response stores nothing, yet the code below still reports Success.
                if (post != null) {
                    val data = jsonInstance.decodeFromString<DmoiResponseModel>(post)
                    cacheManager.store("dmoi", data.dmoi)
                    // rdmoi is always recomputed from the newly received dmoi, so the two cached
                    // values belong together.
                    cacheManager.store("rdmoi", inHouseRotatingIdManager.calculateRotatingUserId(data.dmoi))
                }

                callback(RemoteIdManager.Result.Success)
            } catch (e: Exception) {
                // Any exception from posting, decoding or storing is logged here and handed to the
                // caller as Failure.
                Logger.e("${e::class.simpleName}: $e", e)
                callback(RemoteIdManager.Result.Failure(e))
            }
        }
    }

    override fun onConsentChanged() {
        // Only withdrawal acts here. Granting consent fetches nothing; the next getUserIds or
        // fetch does that.
        if (!consentReader.hasConsent) {
            cacheManager.remove("dmoi")
            cacheManager.remove("rdmoi")
        }
    }

}
