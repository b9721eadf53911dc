/*
 * Runs an OIDC login inside a WebView that fills the activity and returns the outcome to the
 * caller. onCreate checks that a client id is set, makes a code verifier and challenge, and builds
 * the login URL with the challenge. It then wires the WebView clients with both callbacks and the
 * verifier. Each callback puts its value in a result intent and finishes the activity: success
 * carries the id token with RESULT_OK, and failure carries the error with RESULT_CANCELED.
 */
package be.pellatix.lfvp.loginpip.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.webkit.WebView

import auth.oidc.sdk.OidcSdk
import auth.oidc.sdk.client.LoginResult
import auth.oidc.sdk.login.LoginUrlBuilder
import auth.oidc.sdk.login.MobileAnalyticsInterface
import auth.oidc.sdk.login.OidcWebChromeClient
import auth.oidc.sdk.login.OidcWebViewClient
import auth.oidc.sdk.theme.Appearance

import c0.b.k.f_2

import java.net.URL
import java.security.MessageDigest
import java.security.SecureRandom

import l.a0.j

class PipLoginActivity : f_2() {

    /**
     * Callers read the result intent using these extra keys.
     */
    companion object {
        const val defaultCode = Activity.RESULT_CANCELED
        const val PIP_LOGIN_ID_TOKEN = "EXTRA_ID_TOKEN"
        const val PIP_LOGIN_ERROR = "EXTRA_ERROR"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appearance: Appearance? = Appearance.DARK
        val loginSuccessCallback: (LoginResult.Success) -> Unit = ::onSuccess
        val loginErrorCallback: (LoginResult.LoginFailure) -> Unit = ::onError

        // If j.o returns true for the client id, the activity throws before anything is built.
        if (j.o(OidcSdk.clientId)) {
            throw IllegalStateException("You need to call the 'init' method before calling this method")
        }

        // PKCE: random code verifier and its SHA-256 code challenge
        val code = ByteArray(32)
        SecureRandom().nextBytes(code)
        // 32 random bytes encode to 43 URL-safe characters, with no padding or line breaks.
        val codeVerifier = Base64.encodeToString(code, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val bytes = codeVerifier.toByteArray(l.a0.a.b)
        val md = MessageDigest.getInstance("SHA-256")
        md.update(bytes, 0, bytes.size)
        val digest = md.digest()
        // Hashing the verifier gives 32 bytes, so the challenge is also 43 characters. Only the
        // challenge goes into the URL; the verifier is kept for OidcWebViewClient.
        val codeChallenge = Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

        val urlBuilder = LoginUrlBuilder(OidcSdk.environment, OidcSdk.clientId, codeChallenge = codeChallenge)
        if (appearance != null) {
            urlBuilder.appearance = appearance
        }
        val url: URL = urlBuilder.build()
        Log.d("PIPOIDC_MODULE", "opening login webview for $url")
        val webViewBuilder = OidcSdk.oidcWebViewBuilder

        // If creating the WebView with the activity throws, the application context is used
        // instead.
        val webView = try {
            WebView(this)
        } catch (e: Exception) {
            Log.e("PIPOIDC_MODULE", "Error creating login webview, fallback to app context webview", e)
            WebView(applicationContext)
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.userAgentString
        webView.webViewClient = OidcWebViewClient(webViewBuilder, this, loginSuccessCallback, loginErrorCallback, codeVerifier)
        webView.webChromeClient = OidcWebChromeClient(loginErrorCallback)
        // Page scripts reach the analytics interface under the name MobileAnalytics.
        webView.addJavascriptInterface(MobileAnalyticsInterface(this, webViewBuilder.analyticsListener), "MobileAnalytics")
        webView.loadUrl(url.toString())
        setContentView(webView)
    }

    private fun onSuccess(result: LoginResult.Success) {
        val resultIntent = Intent()
        resultIntent.putExtra(PIP_LOGIN_ID_TOKEN, result.idToken)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun onError(error: LoginResult.LoginFailure) {
        val resultIntent = Intent()
        resultIntent.putExtra(PIP_LOGIN_ERROR, error.error)
        setResult(defaultCode, resultIntent)
        finish()
    }
}
