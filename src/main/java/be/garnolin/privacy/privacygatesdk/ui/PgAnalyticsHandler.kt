/*
 * Parses each analytics message posted from WebView JavaScript into a PrivacyGateAnalyticsEvent
 * and passes its event name and privacy map to the supplied callback. Errors are logged and never
 * reach JavaScript.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface
import be.garnolin.privacy.privacygatesdk.PrivacyGateAnalyticsEvent
import com.google.gson.Gson

internal class PgAnalyticsHandler(private val onAnalyticsEventReceived: (String, Map<String, String>) -> Unit) {
    @JavascriptInterface
    fun postMessage(value: String) {
        // Catches both malformed JSON from Gson and exceptions thrown by the callback.
        try {
            val analyticsEvent = Gson().fromJson(value, PrivacyGateAnalyticsEvent::class.java)
            Log.i("PRIVACY_GATE_SDK", "privacy gate analytics event received: ${analyticsEvent.event}")
            // Runs on the WebView's JavaScript bridge thread, not the main thread.
            onAnalyticsEventReceived(analyticsEvent.event, analyticsEvent.privacy)
        } catch (e: Exception) {
            Log.e("PRIVACY_GATE_SDK", "Error when sending analytics to platform: ${e.message}, ${e.stackTrace}", e)
        }
    }
}
