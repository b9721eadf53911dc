/*
 * Retrofit suspend call that POSTs a PostMetricsBody to the metrics path.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

import retrofit2.http.Body
import retrofit2.http.POST

internal interface MetricsClientAdapter {
    @POST("metrics")
    suspend fun sendMetrics(@Body body: PostMetricsBody)
}
