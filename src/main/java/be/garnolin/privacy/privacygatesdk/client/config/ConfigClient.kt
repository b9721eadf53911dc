/*
 * Fetches the remote configuration through a Retrofit adapter built once per instance, running the
 * call on the IO dispatcher under a time limit. Any failure, the time limit included, is logged,
 * counted through the metrics service and turned into a null result, so callers must handle null.
 */
package be.garnolin.privacy.privacygatesdk.client.config

import android.util.Log
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class ConfigClient(
    private val timeout: Long = 10_000,
    private val metricsService: MetricsService,
    serviceUrl: String? = null,
) {
    private val baseUrl = serviceUrl ?: "https://config.example"

    internal val configClientAdapter: ConfigClientAdapter = Retrofit.Builder().apply {
        baseUrl(baseUrl)
        addConverterFactory(GsonConverterFactory.create(Gson()))
        callFactory(OkHttpClient().newBuilder().build())
    }.build().create(ConfigClientAdapter::class.java)

    suspend fun fetch(): FetchConfigResponse? = try {
        withContext(Dispatchers.IO) {
            // When time runs out this throws a timeout cancellation exception, which the catch
            // below takes like any other Exception and maps to null.
            withTimeout(timeout) {
                Log.d("PRIVACY_GATE_SDK", "Fetching external config")
                configClientAdapter.fetchConfig()
            }
        }
    } catch (iOException: Exception) {
        Log.w("PRIVACY_GATE_SDK", "error fetching external config", iOException)
        metricsService.countError(ErrorMessage.FAILED_TO_FETCH_SDK_CONFIG, iOException)
        null
    }
}
