package be.garnolin.privacy.privacygatesdk.observability

import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorType
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient

/**
 * Counts the SDK's errors as non-fatal metrics; the details are the exception's text, if any.
 */
internal class MetricsService(private val metricsClient: MetricsClient) {
    fun countError(errorMessage: ErrorMessage, exception: Exception? = null) {
        metricsClient.sendErrorMetric(errorMessage, ErrorType.NON_FATAL, exception?.toString() ?: "")
    }
}
