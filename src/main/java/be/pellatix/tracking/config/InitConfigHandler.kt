package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.TrackingSDK
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.consent.ConsentManager
import kotlinx.serialization.json.Json

/**
 * Creating the handler initialises the SDK: the init config comes from the init endpoint (and is
 * cached), else from the cache, else from the app's assets; without any config there is no
 * [trackingSDK]. The last handler created is [INSTANCE].
 */
class InitConfigHandler @JvmOverloads constructor(
    context: Context,
    platform: Platform,
    environment: Environment,
    apiKey: String,
    private val listeners: List<TrackingResponseListener> = emptyList(),
    options: List<InitialisationOption> = emptyList(),
) {
    private val json = Json { ignoreUnknownKeys = true }

    val trackingSDK: TrackingSDK?

    init {
        val listener = TrackingResponseListener(::onEvent)
        val cache = InitConfigCache(context, platform, listener, json)
        if (InitialisationOption.CLEAR_CACHE in options) {
            cache.clearCache()
        }
        val initConfig = if (InitialisationOption.SHIPPED in options) {
            cache.readShippedConfig()
        } else {
            InitConfigConnectionManager.create(json).fetchConfig(context, platform, environment)
                ?.also { cache.putInCache(context, it) }?.initConfig
                ?: cache.readFromCache()
                ?: cache.readShippedConfig()
        }
        trackingSDK = initConfig?.let { TrackingSDK(it, apiKey, consentManager) }
        INSTANCE = this
    }

    private fun onEvent(response: TrackingResponse) {
        listeners.forEach { it.onEvent(response) }
    }

    companion object {
        @Volatile
        @JvmStatic
        var INSTANCE: InitConfigHandler? = null
            private set

        /**
         * The consent the app gives, kept for the SDK whether or not a handler was created yet.
         */
        internal val consentManager = ConsentManager { response -> INSTANCE?.onEvent(response) }
    }
}
