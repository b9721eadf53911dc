/*
 * Calls the supplied callback when WebView JavaScript posts a shown message, logging each call
 * first.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface

internal class PgShownJsHandler(private val onPrivacyGateShown: () -> Unit) {
    @JavascriptInterface
    fun postMessage(value: String) {
        Log.i("PRIVACY_GATE_SDK", "privacy gate shown callback")
        onPrivacyGateShown()
    }
}
