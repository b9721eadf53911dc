/*
 * Keeps SDK timing settings in the app's default shared preferences, refreshing them once in the
 * background on construction and reading them back with fixed defaults. The constructor launches a
 * coroutine on the given scope that fetches config under a mutex with a 30-second timeout and
 * writes the values in one edit. The getters read storage at call time, so callers see defaults or
 * older values until a fetch completes.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.preference.PreferenceManager

import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

internal class ConfigService(
    private val configClient: ConfigClient,
    context: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + exceptionHandler),
) {
    private val preferenceManager: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val mutex = Mutex()

    init {
        // Runs on construction without blocking; the constructor returns before the fetch
        // finishes.
        refreshConfig()
    }

    private fun refreshConfig() {
        coroutineScope.launch {
            try {
                mutex.withLock {
                    // Exceeding 30 seconds throws a timeout exception, which the catch below logs
                    // like any other failure.
                    withTimeout(30_000) {
                        // A null result writes nothing, keeping the previously stored values.
                        configClient.fetch()?.let {
                            preferenceManager
                                .edit()
                                .putLong("dpg-pg-sdk-config-fetch-consent-timeout", it.fetchConsentTimeout)
                                .putLong("dpg-pg-sdk-config-fetch-integrator-config-timeout", it.fetchIntegratorConfigTimeout)
                                .putLong("dpg-pg-sdk-config-webview-timeout", it.webViewTimeout)
                                .putInt("dpg-pg-sdk-config-cache-duration", it.cacheDuration)
                                .apply()
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed refresh is only logged; the last saved config stays in use.
                Log.w("PRIVACY_GATE_SDK", "Refreshing config failed", e)
            }
        }
    }

    /**
     * Each getter falls back to its default when no fetch has stored that key yet.
     */
    val cacheDuration: Int
        get() = preferenceManager.getInt("dpg-pg-sdk-config-cache-duration", 300)

    val fetchConsentTimeout: Long
        get() = preferenceManager.getLong("dpg-pg-sdk-config-fetch-consent-timeout", 3000)

    val webViewTimeout: Long
        get() = preferenceManager.getLong("dpg-pg-sdk-config-webview-timeout", 3000)
}
