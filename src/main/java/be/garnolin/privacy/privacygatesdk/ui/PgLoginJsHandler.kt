/*
 * Calls the supplied callback when WebView JavaScript posts a login message, logging each call
 * first.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface

internal class PgLoginJsHandler(private val onPrivacyGateLogin: () -> Unit) {
    @JavascriptInterface
    fun postMessage(value: String) {
        Log.i("PRIVACY_GATE_SDK", "privacy gate login callback")
        onPrivacyGateLogin()
    }
}
