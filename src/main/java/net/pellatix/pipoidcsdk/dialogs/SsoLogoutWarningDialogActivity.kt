/*
 * Shows an SSO logout warning dialog built with Compose in a title-less activity, set up from
 * intent extras for appearance, logo and app site name. The view model's result decides when the
 * activity closes and which analytics flag is recorded.
 */
package net.pellatix.pipoidcsdk.dialogs

import android.os.Build
import android.os.Bundle
import android.view.Window

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.d0_2

import analytics.AnalyticsTracker

import kotlinx.coroutines.runBlocking

import ui.Appearance

import viewmodel.SsoLogoutWarningViewModel

open class SsoLogoutWarningDialogActivity : AppCompatActivity() {
    private val viewModel: SsoLogoutWarningViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        // On API 33+ the appearance extra is read through the typed lookup
        val theme = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            d0_2.j(intent) as Appearance? ?: Appearance.DEFAULT
        } else {
            // A missing extra, or one of another type, falls back to Appearance.DEFAULT.
            intent.getSerializableExtra("appearance") as? Appearance ?: Appearance.DEFAULT
        }

        // Bundle.getInt gives 0 when the key is absent, so logo is null only when the intent has
        // no extras at all.
        val logo = when (theme) {
            Appearance.DARK -> intent.extras?.getInt("darkLogo")
            else -> intent.extras?.getInt("logo")
        }

        val appSiteName: String? = intent.getStringExtra("appSiteName")

        // SUCCESS, KEEP_LOGGED_IN and CANCEL record false, REFRESH_FAILED records true, and any
        // other result leaves the dialog open. runBlocking holds the main thread until tracking
        // returns, so finish() runs after the event is recorded.
        viewModel.result.observe(this) { result ->

            if (result == SsoLogoutWarningDialogResult.SUCCESS
                || result == SsoLogoutWarningDialogResult.KEEP_LOGGED_IN
                || result == SsoLogoutWarningDialogResult.CANCEL
            ) {
                runBlocking { AnalyticsTracker.trackSsoLogoutWarning(false) }
                finish()
            } else if (result == SsoLogoutWarningDialogResult.REFRESH_FAILED) {
                runBlocking { AnalyticsTracker.trackSsoLogoutWarning(true) }
                finish()
            }
        }

        setContent {
            SsoLogoutWarningDialog(
                viewModel = viewModel,
                appearance = theme,
                appSiteName = appSiteName,
                logo = logo
            )
        }
    }

    companion object
}
