/*
 * Runs a browser-tab login: it reads the request from the launching intent, picks a background
 * from its theme, hands both to the view model and draws from the view model's state. Redirects
 * that arrive later through onNewIntent go back to the view model. Its step changes then launch
 * the tab, close the activity or show the fallback login screen.
 */
package net.pellatix.pipoidcsdk.chrometabs

import analytics.LoginAnalyticsEvent
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import contract.LoginContract
import login.LoginScreen
import login.LoginStep
import login.LoginViewModel
import sdk.AnalyticsTracker
import sdk.LoginResources
import theme.Theme

internal class PipLoginActivity : AppCompatActivity() {

    private val viewModel by viewModels<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An absent extra gives null and falls back to a request with both fields null. An extra
        // of another type makes the cast throw instead.
        val requestInfo = intent.getSerializableExtra(
            "requestInfo",
        ) as LoginContract.LoginRequestInfo? ?: LoginContract.LoginRequestInfo(null, null)

        supportActionBar?.hide()

        // conditionally set the bg drawable based on the theme. default to light mode.
        val loginBg = when (requestInfo.theme) {
            // A null theme also falls to the else branch.
            Theme.DARK -> LoginResources.darkModeLoginBg
            else -> LoginResources.lightModeLoginBg
        }

        setContent {
            // Collect the UI state as State
            val uiState by viewModel.uiState.collectAsState()
            // The flag resets whenever the step leaves CHROME_TABS_READY, so a later return to
            // that step launches a fresh tab.
            var chromeTabsLaunched by rememberSaveable { mutableStateOf(false) }

            // Launch the browser tab once per ready step, surviving recomposition and recreation
            LaunchedEffect(uiState.step) {
                if (uiState.step == LoginStep.CHROME_TABS_READY) {
                    if (!chromeTabsLaunched) {
                        // The flag is set before the start, so a rerun of the effect for the same
                        // step already sees it true.
                        chromeTabsLaunched = true
                        startActivity(uiState.intent)
                    }
                } else {
                    chromeTabsLaunched = false
                }
            }

            // UI based on the UI state
            when (uiState.step) {
                // This step draws nothing here; the effect above does the launching.
                LoginStep.CHROME_TABS_READY -> Unit
                LoginStep.LOGIN_COMPLETE -> {
                    // Completion closes the activity without tracking an event, unlike
                    // cancellation below.
                    finish()
                }
                LoginStep.LOGIN_CANCELED -> {
                    AnalyticsTracker.track(LoginAnalyticsEvent.Action.LoginCanceledAction())
                    finish()
                }
                // Only this step draws the fallback screen, using the same request and background.
                LoginStep.CHROME_TABS_INIT_ERROR -> {
                    LoginScreen(context = this@PipLoginActivity, requestInfo, loginBg)
                }
                else -> Unit
            }
        }

        // Receives the application context rather than the activity, together with the parsed
        // request and the chosen background.
        viewModel.start(applicationContext, requestInfo, loginBg)
    }

    /**
     * Redirect URIs reach the activity here when the platform delivers a new intent to the
     * existing instance. Intents without data are ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.data?.let {
            viewModel.handleRedirect(it)
        }
    }

    companion object
}
