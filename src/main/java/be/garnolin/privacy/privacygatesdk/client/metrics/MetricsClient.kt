/*
 * Reports SDK errors to a metrics service without blocking the caller. The constructor builds a
 * Retrofit adapter once, using the given service URL or a default. Each sendErrorMetric call then
 * launches its own IO coroutine. That coroutine logs the error and posts a PostMetricsBody
 * combining it with the integrator id, a fixed SDK version and shared device info.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

import android.util.Log

import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.observability.deviceInfo

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class MetricsClient(private val integratorId: String, serviceUrl: String? = null) {
    private val baseUrl = serviceUrl ?: "https://metrics.example"
    private val metricsClientAdapter: MetricsClientAdapter

    init {
        val retrofit = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(OkHttpClient().newBuilder().build())
            .build()

        metricsClientAdapter = retrofit.create(MetricsClientAdapter::class.java)
    }
    internal fun sendErrorMetric(
        errorMessage: ErrorMessage,
        errorType: ErrorType,
        errorDetails: String
    ) {
        // A new scope is created per call and bound to no lifecycle, so the call returns at once
        // and the request can outlive the caller.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            try {
                Log.d(
                    "PRIVACY_GATE_SDK",
                    "Sending error metrics: $errorType, $errorMessage, $errorDetails"
                )
                metricsClientAdapter.sendMetrics(
                    PostMetricsBody(
                        errorMessage = errorMessage.value,
                        errorDetails = errorDetails,
                        errorType = errorType,
                        integratorId = integratorId,
                        sdkVersion = "2.8.0",
                        mobileOsVersion = deviceInfo.mobileOsVersion,
                        androidApiLevel = deviceInfo.androidApiLevel,
                        device = deviceInfo.device
                    )
                )
            } catch (e: Exception) {
                // Failures are only logged, so the caller never learns whether the report arrived.
                Log.e("PRIVACY_GATE_SDK", "Sending error metrics failed", e)
            }
        }
    }
}
