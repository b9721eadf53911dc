/*
 * Opens a login web page that uses the OAuth authorization-code flow with PKCE and hands its
 * outcome back to the caller. onCreate builds the authorize URL with createOauthUrl, which makes a
 * random code verifier and its SHA-256 challenge. Only the challenge goes into the URL. The
 * verifier is passed to OidcWebViewClient along with the success and error handlers, and those
 * handlers set the activity's result and finish it. PipOidcConfig must hold a non-blank client id
 * before onCreate runs, or createOauthUrl throws.
 */
package be.pellatix.lfvp.login.vtmgo.presentation

import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import formatting.format
import login.LoginRequest.LoginOptions
import oidc.PipOidcConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import redirect.RedirectUri
import webview.AnalyticsBridge
import webview.OidcWebChromeClient
import webview.OidcWebViewClient
import java.net.MalformedURLException
import java.net.URL
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Presents an oauth compliant login webview that is used for Pip.
 */
class PipLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val loginOptions = LoginOptions(2)
        val successHandler = SuccessHandler(this)
        val errorHandler = ErrorHandler(this)

        // The verifier stays out of the URL and is handed only to the web view client below.
        val (url, codeVerifier) = createOauthUrl(loginOptions)

        Log.d("PIPOIDC_MODULE", "opening login webview for $url")
        val builder = PipOidcConfig.oidcWebViewBuilder
        // Fall back to the application context when the WebView cannot be created with the activity
        val webView = try {
            WebView(this)
        } catch (e: Exception) {
            Log.e("PIPOIDC_MODULE", "Error creating login webview, fallback to app context webview", e)
            WebView(applicationContext)
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportMultipleWindows(true)
        webView.webViewClient = OidcWebViewClient(
            builder,
            this,
            successHandler,
            errorHandler,
            codeVerifier
        )
        webView.webChromeClient = OidcWebChromeClient(errorHandler)
        // Page scripts reach the bridge as the object named MobileAnalytics, which needs
        // JavaScript enabled as above.
        webView.addJavascriptInterface(AnalyticsBridge(this, builder.analytics), "MobileAnalytics")
        webView.loadUrl(url.toString())
        setContentView(webView)
    }

    private fun createOauthUrl(loginOptions: LoginOptions): Pair<URL, String> {
        // check throws IllegalStateException with this message when the client id is empty or
        // whitespace, so init must run first.
        check(PipOidcConfig.clientId.isNotBlank()) { "You need to call the 'init' method before calling this method" }
        val codeVerifier = generateNonce()
        val codeChallenge = generateCodeChallenge(codeVerifier)
        val baseUrl = PipOidcConfig.baseUrl
        val clientId = PipOidcConfig.clientId
        val appearance = loginOptions.appearance


        // The !! throws NullPointerException when baseUrl is not a valid http or https URL.
        val idpLoginUrl = baseUrl.toHttpUrlOrNull()!!

        // state is the client id in URL-safe Base64 with padding kept, e.g. "ab" becomes "YWI=".
        val idpLoginUrlBuilder = idpLoginUrl.newBuilder()
            .addPathSegment("authorize") // the url to login
            .addQueryParameter("client_id", clientId)
            .addQueryParameter("response_type", "code")
            .addQueryParameter("scope", "openid email profile address phone")
            .addQueryParameter("nonce", "1550073732654")
            .addQueryParameter("sdkVersion", "3.4.1")
            .addQueryParameter("code_challenge", codeChallenge)
            .addQueryParameter("code_challenge_method", "S256")
            .addQueryParameter(
                "state",
                Base64.encodeToString(clientId.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
            )
            .apply {
                // An appearance of 0 leaves the parameter out; any other value is added in the
                // form given by format.
                if (appearance != 0) {
                    addQueryParameter("appearance", appearance.format)
                }
            }
            .addQueryParameter(
                "redirect_uri",
                RedirectUri(clientId, 1).toString()
            )


        // A MalformedURLException is rethrown unchecked and is not caught here, so it propagates
        // out of onCreate.
        val url = try {
            URL(idpLoginUrlBuilder.build().toString())
        } catch (ex: MalformedURLException) {
            throw RuntimeException(ex)
        }
        return Pair(url, codeVerifier)
    }

    // Random PKCE code verifier
    private fun generateNonce(): String {
        val secureRandom = SecureRandom()
        // 32 random bytes encode to 43 URL-safe characters once padding is dropped.
        val code = ByteArray(32)
        secureRandom.nextBytes(code)
        return Base64.encodeToString(code, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    // S256 PKCE code challenge for the given verifier
    private fun generateCodeChallenge(codeVerifier: String): String {
        val bytes = codeVerifier.toByteArray(Charsets.US_ASCII)
        // The SHA-256 digest is 32 bytes, so the challenge is also 43 characters, matching the
        // S256 method named in the URL.
        val md = MessageDigest.getInstance("SHA-256")
        md.update(bytes, 0, bytes.size)
        val digest = md.digest()
        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

}
