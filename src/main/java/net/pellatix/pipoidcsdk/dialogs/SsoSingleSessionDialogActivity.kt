/*
 * Shows a single-session SSO dialog and reports one analytics result when the view model's login
 * result changes. onCreate reads the appearance, the starting login result, a logo and an email
 * from the intent extras, then observes loginResult. Dismissed, Retry and Success each track the
 * login result the activity was started with, while Failed tracks a fixed failure. Each of the
 * four events finishes the activity.
 */
package net.pellatix.pipoidcsdk.dialogs

import analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance
import viewmodel.SsoSingleSessionViewModel

internal open class SsoSingleSessionDialogActivity : AppCompatActivity() {
    companion object

    private val viewModel: SsoSingleSessionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // A missing appearance extra falls back to DEFAULT.
        val theme =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("appearance", Appearance::class.java)
            } else {
                intent.getSerializableExtra("appearance") as? Appearance
            }) ?: Appearance.DEFAULT
        // API 33 and later use the typed lookup; older versions use the untyped getSerializable
        // with a cast.
        val singleSession = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.let { it.getSerializable("loginResult", SsoLoginResult::class.java) }
        } else {
            intent.extras?.getSerializable("loginResult") as SsoLoginResult
        }
        // DARK reads the logo from "darkLogo"; every other appearance, including DEFAULT, reads
        // "logo".
        val logoKey = if (theme == Appearance.DARK) "darkLogo" else "logo"
        // Bundle.getInt gives 0 when the key is absent, so logo is null only when the intent has
        // no extras at all.
        val logo: Int? = intent.extras?.getInt(logoKey)
        val email = intent.extras?.getString("email")

        viewModel.loginResult.observe(this) { loginResult ->
            when (loginResult) {
                // Reports the login result this dialog was started with.
                SsoSingleSessionEvent.Dismissed -> {
                    AnalyticsTracker.track(singleSession!!)
                    finish()
                }
                // Reports the login result this dialog was started with.
                SsoSingleSessionEvent.Retry -> {
                    AnalyticsTracker.track(singleSession!!)
                    finish()
                }
                // Reports the login result this dialog was started with.
                SsoSingleSessionEvent.Success -> {
                    AnalyticsTracker.track(singleSession!!)
                    finish()
                }
                // Unlike the other events, this tracks SsoLoginResult.Failed whatever result the
                // dialog was started with.
                SsoSingleSessionEvent.Failed -> {
                    // We'll log a failure event.
                    AnalyticsTracker.track(SsoLoginResult.Failed)
                    finish()
                }
            }
        }

        // The view model is passed to the content alongside the appearance, email and logo read
        // above.
        setContent {
            SsoSingleSessionContent(viewModel, theme, email, logo)
        }
    }
}
