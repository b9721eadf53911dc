/*
 * Builds the WebView that hosts the privacy gate page. createWebView first stores the access token
 * as a cookie, then creates the view, falling back to the application context if that fails. It
 * registers four JavaScript bridge objects that route page events to the caller's callbacks,
 * adjusts margins for system insets on newer Android versions, enables JavaScript and DOM storage,
 * and makes the background transparent. It returns a view that is already loading the URL built by
 * WebViewUrlFactory.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView

private const val PRIVACY_GATE_SDK = "PRIVACY_GATE_SDK"

internal object WebViewFactory {

    private fun initChromeWebViewClient(): WebChromeClient {
        return object : WebChromeClient() {}
    }

    private fun WebView.makeWebViewTransparent() {
        // In debuggable builds this enables remote inspection of web contents, a setting that
        // applies to every WebView in the process.
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        setBackgroundColor(Color.argb(1, 255, 255, 255))
        setBackgroundResource(android.R.color.transparent)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(
        context: Context,
        consentId: String,
        integratorId: String,
        isResurface: Boolean,
        purposeToHighlight: String?,
        darkModeEnabled: Boolean?,
        language: String?,
        accessToken: String?,
        onWebViewFinished: () -> Unit,
        onPrivacyGateShown: () -> Unit,
        onAnalyticsEvent: (String, Map<String, String>) -> Unit,
        onPrivacyGateLogin: () -> Unit
    ): WebView {
        // The cookie is set before the page loads so the first request already carries the token;
        // HttpOnly keeps it away from page scripts, and Secure limits it to HTTPS.
        val cookieManager = CookieManager.getInstance()
        val url = "https://myprivacy-static.vendor.example"
        val cookie = "dpg-component-at=$accessToken; domain=.vendor.example; path=/; HttpOnly; Secure"
        cookieManager.setCookie(url, cookie)

        val webView = try {
            WebView(context)
        } catch (e: Exception) {
            Log.e(PRIVACY_GATE_SDK, "Error creating PG WebView, fallback to app context WebView", e)
            // This retry uses the application context; if it also throws, the exception reaches
            // the activity's catch block.
            WebView(context.applicationContext)
        }

        // Each name becomes a global object that the page's JavaScript calls, and each handler
        // wraps exactly one of the callbacks.
        webView.addJavascriptInterface(
            PgCloseJsHandler(onWebViewFinished),
            "androidPgCloseHandler"
        )

        webView.addJavascriptInterface(
            PgShownJsHandler(onPrivacyGateShown),
            "androidPgShownHandler"
        )

        webView.addJavascriptInterface(
            PgAnalyticsHandler(onAnalyticsEvent),
            "androidPgAnalyticsHandler"
        )

        webView.addJavascriptInterface(
            PgLoginJsHandler(onPrivacyGateLogin),
            "androidPgLoginHandler"
        )

        // Below API 30 no listener is set, so the view keeps its default margins.
        if (Build.VERSION.SDK_INT >= 30) {
            // For Android 11 (API 30) or higher, use the new inset API
            webView.setOnApplyWindowInsetsListener { view, insets ->
                val systemBars = insets.getInsets(WindowInsets.Type.systemBars())
                val cutout = insets.getInsets(WindowInsets.Type.displayCutout())
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                // The top margin adds the cutout to the system bars, so a 24 px status bar plus a
                // 30 px cutout gives 54 px; returning CONSUMED stops child views from applying the
                // insets again.
                params.topMargin = systemBars.top + cutout.top
                params.bottomMargin = systemBars.bottom
                params.leftMargin = systemBars.left
                params.rightMargin = systemBars.right
                view.layoutParams = params
                WindowInsets.CONSUMED
            }
        }
        webView.webChromeClient = initChromeWebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.setSupportMultipleWindows(true)
        webView.makeWebViewTransparent()
        val pgMobileUrl = WebViewUrlFactory.createPrivacyGateMobilePageUrl(
            integratorId = integratorId,
            consentId = consentId,
            isResurface = isResurface,
            purposeToHighlight = purposeToHighlight,
            language = language,
            darkModeEnabled = darkModeEnabled
        )
        // The logged URL contains the consent and integrator identifiers.
        Log.i(PRIVACY_GATE_SDK, "Starting webview with url: $pgMobileUrl")
        webView.loadUrl(pgMobileUrl)
        return webView
    }
}
