/*
 * Signs in with a token from the test backend, hosts an empty fragment in an activity and presents
 * a marketing snackbar through a presenter built on the graph's tracker, application scope and
 * feedback API. It then checks the impression event, waits for the backend to record VIEW
 * feedback, clicks the snackbar's close action and checks the dismissal event.
 */
package be.pellatix.lfvp.common.marketing

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps
import be.pellatix.lfvp.common.SnackbarPresenter
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.marketingmessages.overlay.MarketingNotificationFeedbackApi
import be.pellatix.lfvp.marketingmessages.overlay.MarketingNotificationFeedbackInteractor
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.vtmgo.LoggedMessages
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.copy.R as CopyR
import com.google.android.material.R as MaterialR
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Host whose view is a bare FrameLayout, giving the snackbar a view to attach to.
 */
class SnackbarHostFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}

/** A marketing snackbar through the graph's tracker and API: impression, the backend's VIEW feedback, dismissal. */
@RunWith(RobolectricTestRunner::class)
class MarketingSnackbarTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    @get:Rule
    val log = LoggedMessages()

    /**
     * Returns the one logged event whose line starts with the name, or null when there is none or
     * more than one.
     */
    private fun event(name: String) = log.messages().singleOrNull { it.startsWith("Firebase event: $name") }

    @Test
    fun theSnackbarIsReportedWhenShownAndWhenClosed() {
        // A backend-issued token stored as auth data signs the user in, so the feedback call below
        // can be made as that user.
        val (token, expiry) = app.backend.state.issueLfvpToken(app.backend.state.testAccount.id)
        graph.authManager.dataStore.storeAuthData(AuthData(token, expiry, UserInfo(null, null, -1, UserInfo.Gender.UNDEFINED)))
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = SnackbarHostFragment()
        // commitNow adds the fragment at once, so its view exists before the snackbar is
        // presented.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The close label passed to SnackbarPresenter comes back as the action's content
        // description checked below.
        val presenter = SnackbarMarketingOverlayPresenter(SnackbarPresenter(CopyR.string.close), graph.analyticsEventTracker,
            graph.applicationScope, MarketingNotificationFeedbackInteractor(graph.lfvpApi.create(MarketingNotificationFeedbackApi::class.java)))
        val overlay = MarketingOverlay.Snackbar("m9", "camp-9", "Try it")

        runBlocking { fragment.presentSnackbarOverlay(presenter, overlay, MarketingOverlayProps(0, "live", "m9", "Try it", "camp-9")) }
        // Advancing the main looper by a second of fake time runs the posted UI work that shows
        // the snackbar and logs its impression.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // A missing event becomes an empty string, so the check below fails with a message instead
        // of throwing on null.
        val impression = event("product_impression") ?: ""
        assertTrue(impression, listOf("screen_name: live", "notification_id: m9", "list_name: overlay", "campaign_id: camp-9").all { it in impression })
        // The feedback reaches the backend asynchronously, so this loop polls every 50 ms for up
        // to 10 s of real time until some feedback map holds "m9".
        val end = System.currentTimeMillis() + 10_000
        while (app.backend.state.marketingFeedback.values.none { "m9" in it } && System.currentTimeMillis() < end) Thread.sleep(50)
        // single() requires exactly one feedback map, in which "m9" maps to "VIEW".
        assertEquals("VIEW", app.backend.state.marketingFeedback.values.single()["m9"])

        val close = controller.get().findViewById<View>(MaterialR.id.snackbar_action)
        assertEquals("Close", close.contentDescription)
        close.performClick()
        assertTrue(event("product_dismiss") != null)
        controller.pause().stop().destroy()
    }
}
