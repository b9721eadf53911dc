/*
 * Fetches a consent record over Retrofit on the IO dispatcher, within the consent timeout that the
 * config service supplies, and wraps the response in a ConsentForStorage. Unlike the config fetch,
 * failures are logged and counted, then rethrown, so callers get the exception rather than null.
 */
package be.garnolin.privacy.privacygatesdk.client.consent

import android.util.Log
import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.ConsentForStorage
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.observability.deviceInfo
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class ConsentClient(
    private val configService: ConfigService,
    private val metricsService: MetricsService,
    serviceUrl: String? = null,
) {
    private val baseUrl = serviceUrl ?: "https://consent.example"

    internal val consentClientAdapter: ConsentClientAdapter = Retrofit.Builder().apply {
        baseUrl(baseUrl)
        addConverterFactory(GsonConverterFactory.create(Gson()))
        callFactory(OkHttpClient().newBuilder().build())
    }.build().create(ConsentClientAdapter::class.java)

    /**
     * With a token such as abc, this gives the cookie name followed by abc. Without a token it
     * gives an empty string.
     */
    private fun createCookieHeader(accessToken: String?) = if (accessToken != null) "dpg-component-at=$accessToken" else ""

    suspend fun fetch(consentId: String?, integratorId: String?, accessToken: String?): ConsentForStorage {
        try {
            return withContext(Dispatchers.IO) {
                // The limit is read from the config service on every call, so a changed value
                // applies to the next fetch. Running out throws a timeout exception that the catch
                // logs, counts and rethrows.
                withTimeout(configService.fetchConsentTimeout) {
                    Log.d("PRIVACY_GATE_SDK", "Fetching consent for consentId: $consentId")
                    // The token itself is a credential and is never written to the log
                    Log.d("PRIVACY_GATE_SDK", "Fetching consent for accessToken: ${if (accessToken != null) "***" else null}")
                    // The API level comes from the shared device info. It is passed with the two
                    // identifiers, the two fixed strings and the cookie value, in the order the
                    // adapter method declares.
                    val androidApiLevel = deviceInfo.androidApiLevel
                    val cookieHeaderValue = createCookieHeader(accessToken)
                    ConsentForStorage(
                        consentClientAdapter.fetchConsent(
                            consentId,
                            integratorId,
                            androidApiLevel,
                            "2.8.0",
                            "mobile-sdk",
                            cookieHeaderValue
                        )
                    )
                }
            }
        } catch (iOException: Exception) {
            Log.w("PRIVACY_GATE_SDK", "error fetching consent", iOException)
            metricsService.countError(ErrorMessage.FAILED_TO_FETCH_ERROR, iOException)
            throw iOException
        }
    }
}
