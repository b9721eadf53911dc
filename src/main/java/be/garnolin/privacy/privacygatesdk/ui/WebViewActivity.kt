/*
 * Shows the privacy gate web page in its own activity and reports back when the user leaves it.
 * Because the launch intent carries no extras, start copies its arguments and callbacks into
 * companion fields and then launches the activity; onCreate reads them back and builds the WebView
 * through WebViewFactory, passing this activity's handlers as the page's callbacks. A watchdog
 * closes the screen if the page has not signalled that it is shown within the configured timeout.
 * Most exits go through onWebViewDone, which finishes and then calls onPrivacyGateFinished; a
 * login request instead finishes and calls onLoginRequested.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val PRIVACY_GATE_SDK = "PRIVACY_GATE_SDK"

class WebViewActivity : AppCompatActivity() {
    /**
     * Set only by onPgShown when the page reports it is displayed; the timeout coroutine reads it
     * to decide whether to give up.
     */
    private var pgShown = false

    /**
     * The companion fields carry start's arguments into onCreate, so each start call overwrites
     * the values used by any instance created after it.
     */
    companion object {
        private var consentId: String = ""
        private var integratorId: String = ""
        private var language: String? = ""
        private var accessToken: String? = ""
        private var isResurface: Boolean = false
        private var purposeToHighlight: String? = null
        private var darkModeEnabled: Boolean? = null
        private var onPrivacyGateFinished: () -> Unit = {}
        private var onLoginRequested: () -> Unit = {}
        internal var onAnalyticsEvent: (String, Map<String, String>) -> Unit = { _, _ -> }
        /**
         * Milliseconds to wait for the page; start replaces the default with
         * configService.webViewTimeout.
         */
        private var privacyGateTimeout: Long = 3000L
        private var metricsService: MetricsService? = null
        /**
         * Must run before the activity is created, because onCreate reads only these fields and
         * has no other source for its parameters.
         */
        internal fun start(
            consentId: String,
            integratorId: String,
            isResurfaced: Boolean,
            purposeToHighlight: String?,
            darkModeEnabled: Boolean?,
            onPrivacyGateFinished: () -> Unit,
            onLoginRequested: () -> Unit,
            onAnalyticsEvent: (String, Map<String, String>) -> Unit,
            configService: ConfigService,
            activity: Activity,
            language: String?,
            metricsService: MetricsService,
            accessToken: String?,
        ) {
            this.consentId = consentId
            this.integratorId = integratorId
            this.language = language
            isResurface = isResurfaced
            this.purposeToHighlight = purposeToHighlight
            this.darkModeEnabled = darkModeEnabled
            privacyGateTimeout = configService.webViewTimeout
            this.onPrivacyGateFinished = onPrivacyGateFinished
            this.onLoginRequested = onLoginRequested
            this.onAnalyticsEvent = onAnalyticsEvent
            this.accessToken = accessToken
            this.metricsService = metricsService
            val intent = Intent(activity, WebViewActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * On a first display the back press is ignored, so the user can only leave through the page;
     * only a resurfaced gate closes here and also notifies the finished callback.
     */
    override fun onBackPressed() {
        /*
         * If it is not possible to skip the PG,
         * we do not allow to close the webview with the back button
         */
        if (isResurface) {
            super.onBackPressed()
            onWebViewDone()
        }
    }

    /**
     * Waits privacyGateTimeout (3000 ms unless configured), then, if no shown signal arrived,
     * counts a timeout error and closes as finished; lifecycleScope cancels the wait once the
     * activity is destroyed.
     */
    private fun closeActivityIfPrivacyGateCanNotBeLoaded() {
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                delay(privacyGateTimeout)
                if (!pgShown) {
                    metricsService?.countError(ErrorMessage.TIMEOUT_LOADING_PRIVACY_GATE)
                    onWebViewDone()
                }
            } catch (e: Exception) {
                Log.w(PRIVACY_GATE_SDK, "Error in closing webview after timeout", e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty integratorId means start did not fill the fields for this instance, so the
        // activity closes at once but still reports finished.
        if (integratorId.isEmpty()) {
            onWebViewDone()
            return
        }

        try {
            val webView = WebViewFactory.createWebView(
                context = this,
                consentId = consentId,
                integratorId = integratorId,
                isResurface = isResurface,
                purposeToHighlight = purposeToHighlight,
                darkModeEnabled = darkModeEnabled,
                language = language,
                accessToken = accessToken,
                onWebViewFinished = this::onWebViewDone,
                onPrivacyGateShown = ::onPgShown,
                onAnalyticsEvent = this::onWebViewAnalyticsEvent,
                onPrivacyGateLogin = ::onPgLogin,
            )
            configureOrientation()
            // The watchdog starts before the view is attached, so the timeout also covers the
            // page's loading time.
            closeActivityIfPrivacyGateCanNotBeLoaded()
            setContentView(webView)
        } catch (e: Exception) {
            Log.e(PRIVACY_GATE_SDK, "Missing webview, caching minimal consent", e)
            metricsService?.countError(ErrorMessage.NO_WEBVIEW_INSTALLED, e)
            onWebViewDone()
        }
    }

    private fun configureOrientation() {
        try {
            requestedOrientation = when (isTablet()) {
                true -> ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: Exception) {
            metricsService?.countError(ErrorMessage.FAILED_TO_SET_WEBVIEW_ORIENTATION, e)
            Log.e(PRIVACY_GATE_SDK, "Error setting screen orientation", e)
        }
    }

    private fun Context.isTablet(): Boolean {
        // The size bits of screenLayout are compared against the large class, so large and xlarge
        // screens count as tablets while small and normal ones stay in portrait.
        return (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * Runs in lifecycleScope with a try block so that an exception from finish or from the
     * integrator callback is logged instead of propagating.
     */
    internal fun onPgLogin() {
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                finish()
                onLoginRequested()
            } catch (e: Exception) {
                Log.e(PRIVACY_GATE_SDK, "Error handling login", e)
            }
        }
    }

    internal fun onPgShown() {
        pgShown = true
    }

    /**
     * Forwards page analytics to the integrator callback on a background dispatcher; failures are
     * only logged.
     */
    internal fun onWebViewAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                onAnalyticsEvent(eventName, eventBody)
            } catch (e: Exception) {
                Log.e(PRIVACY_GATE_SDK, "Error sending analyticsEvent to platform", e)
            }
        }
    }

    /**
     * Common exit for the close handler, the back press, the timeout and WebView creation errors:
     * the activity finishes before the integrator is told the gate is done.
     */
    internal fun onWebViewDone() {
        finish()
        onPrivacyGateFinished()
    }
}
