/*
 * Tests FunctionalPopUpViewModel on its own, with Firebase tracking wired to the default
 * preferences and logged events read back from LoggedMessages. viewModel builds the model for TV
 * or mobile, and popUp builds a pop-up whose primary call to action opens an external URL, with an
 * optional second action. onCreateView is checked for the TV and mobile layouts, and
 * onCallToActionClicked for the product_click event.
 */
package be.pellatix.lfvp.functional.popup

import android.app.Application
import android.net.ConnectivityManager
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.analytics.DefaultExtrasProvider
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.components.functionalpopup.DefaultFunctionalPopUpCallbacks
import be.pellatix.lfvp.components.login.DefaultLoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.designsystem.PopUpViewState
import be.pellatix.lfvp.designsystem.PopupItemViewState
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Locale
import be.pellatix.vtmgo.LoggedMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The functional pop-up: its TV and mobile layouts and the events it reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FunctionalPopUpTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    @get:Rule
    val log = LoggedMessages()

    private fun viewModel(isTv: Boolean): FunctionalPopUpViewModel {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The tracker's extras come from default providers built on the same default preferences,
        // so the events carry whatever those preferences hold.
        val tracker = FirebaseAnalyticsEventTracker(
            FirebaseAnalytics.getInstance(app),
            DefaultExtrasProvider(app, DefaultAppModeManager(prefs), DefaultAuthenticationRepository(prefs),
                lazy { app.getSystemService(ConnectivityManager::class.java) }, prefs,
                DefaultLoginDeviceRegistrationInfoProvider(prefs), lazy { "\\p{Punct}".toRegex() },
                lazy { SimpleDateFormat("yyyyMMdd", Locale.ROOT) }),
        )
        // Both lambdas return isTv, so one flag switches the model between the TV and the mobile
        // layout.
        return FunctionalPopUpViewModel(DefaultFunctionalPopUpCallbacks(tracker), { isTv }, { isTv })
    }

    /**
     * The primary action "Subscribe" targets an external URL; only the secondary action changes
     * between calls.
     */
    private fun popUp(secondary: FunctionalPopUp.CallToAction?) = FunctionalPopUp(
        FunctionalPopUp.Id("p1"), "New season", "Now streaming", "https://img.example/p1.jpg",
        FunctionalPopUp.CallToAction("Subscribe", NavigationTarget.ExternalUrl("https://shop.example")),
        secondary, null,
    )

    @Test
    fun onTvAWebTargetWithoutASecondActionIsAQrCode() {
        val tv = viewModel(isTv = true).onCreateView(popUp(null)).popUpType as PopUpViewState.Tv
        // On TV with no second action, the right pane is just a QR code of the external URL.
        assertEquals(listOf(PopupItemViewState.QRCode("https://shop.example")), tv.rightPane)

        val withSecond = viewModel(isTv = true)
            .onCreateView(popUp(FunctionalPopUp.CallToAction("Later", NavigationTarget.MyList()))).popUpType as PopUpViewState.Tv
        // With a second action, the pane is a single Buttons item that holds both labels in order.
        val buttons = (withSecond.rightPane.single() as PopupItemViewState.Buttons).buttons
        assertEquals(listOf(Text.Str("Subscribe"), Text.Str("Later")), buttons.map { it.text })
        // The first button takes default focus.
        assertTrue(buttons.first().hasDefaultFocus)
    }

    @Test
    fun onMobileTheButtonsComeLastAndAClickIsReportedWithItsLabel() {
        val model = viewModel(isTv = false)
        val mobile = model.onCreateView(popUp(null)).popUpType as PopUpViewState.Mobile
        assertEquals("https://img.example/p1.jpg", mobile.imageUrl)
        // On mobile the image URL is passed through unchanged and the buttons are the last item.
        assertTrue(mobile.items.last() is PopupItemViewState.Buttons)

        // The label argument is reported as notification_cta, and the tracking data supplies the
        // screen asset id.
        model.onCallToActionClicked(popUp(null), FunctionalPopUpTrackingMetaData("detail", "prog-1"), "Subscribe")
        // single fails if the click logs no product_click event or more than one.
        val event = log.messages().single { it.startsWith("Firebase event: product_click") }
        assertTrue(event.contains("notification_cta: Subscribe"))
        assertTrue(event.contains("notification_id: p1"))
        assertTrue(event.contains("screen_asset_id: prog-1"))
    }
}
