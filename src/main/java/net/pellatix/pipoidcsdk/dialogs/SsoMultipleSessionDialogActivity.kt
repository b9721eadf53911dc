package net.pellatix.pipoidcsdk.dialogs

import analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Window
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance
import viewmodel.SsoMultipleSessionViewModel

internal class SsoMultipleSessionDialogActivity : AppCompatActivity() {
    private val viewModel: SsoMultipleSessionViewModel by viewModels()

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val theme =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("appearance", Appearance::class.java)
            } else {
                intent.getSerializableExtra("appearance") as? Appearance
            }) ?: Appearance.DEFAULT
        val pipSessions: List<PipSession> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra("pipSessions", PipSession::class.java) ?: emptyList()
            } else {
                // Before Android 13 the list is read untyped and each element is cast to
                // PipSession. A missing list becomes empty.
                intent.getParcelableArrayListExtra<Parcelable>("pipSessions")?.map { it as PipSession } ?: emptyList()
            }
        val logoKey = if (theme == Appearance.DARK) "darkLogo" else "logo"
        // getInt yields 0 for a missing key, so logo is null only when the intent has no extras.
        val logo = intent.extras?.getInt(logoKey)
        val appSiteName = intent.extras?.getString("appSiteName")

        // Observe the selected session.
        viewModel.sessionSelection.observe(this) { selectedSession ->
            // Runs on the IO dispatcher and waits until it has completed.
            runBlocking(Dispatchers.IO) {
                AnalyticsTracker.trackSessionSelected(selectedSession, true)
            }
            // This is sent only after tracking has finished. The dialogEvents observer then tracks
            // nothing more for Done, and onStop finds dialogEvents initialized.
            viewModel.sendEvent(SessionDialogEvent.Done)
            finish()
        }

        // Observe the screen events.
        viewModel.dialogEvents.observe(this) { loginResult ->
            when (loginResult) {
                // The screen was cancelled/dismissed. We'll log a cancellation event.
                SessionDialogEvent.Cancelled, SessionDialogEvent.Dismissed -> {
                    AnalyticsTracker.track(SsoLoginResult.Cancelled)
                    finish()
                }
                // The screen has resulted in a session selection. Done.
                SessionDialogEvent.Done -> {
                    finish()
                }
                // We'll log a failed login event.
                SessionDialogEvent.Failed -> {
                    AnalyticsTracker.track(SsoLoginResult.Failed)
                    finish()
                }
            }
        }

        setContent {
            SsoMultipleSessionContent(viewModel, pipSessions, theme, appSiteName, logo)
        }
    }

    override fun onStop() {
        super.onStop()
        // dialogEvents holds no value until an event is posted, so finishing before any event
        // counts as a cancellation. This runs only when the activity is finishing. Once any event
        // exists, including the Done sent after a selection, nothing more is tracked here.
        if (isFinishing && !viewModel.dialogEvents.isInitialized) {
            // No event was produced, log the cancellation event.
            AnalyticsTracker.track(SsoLoginResult.Cancelled)
        }
    }
}
