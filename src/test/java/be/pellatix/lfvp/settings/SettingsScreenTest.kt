package be.pellatix.lfvp.settings

import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.push.deviceHasPushToken
import be.pellatix.lfvp.push.dpg.internal.NotificationCategory.NotificationSubscriptionState.UNSUBSCRIBED
import be.pellatix.vtmgo.di.createDPGPush
import kotlinx.coroutines.runBlocking
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.popcornConfig
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.device.SharedPreferencesDeviceIdProvider
import net.pellatix.popcorn.helper.ImageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The settings screen as the app's fragment factory builds it, on the app started against the backend stand-in: the Wi-Fi-only
 * download toggle is kept, push categories that can't be fetched (no push token) show the error message, and with a
 * push token the categories come from the push API stand-in, where a switched-off category is kept.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    private val prefs = graph.sharedPrefs
    /**
     * Null until showSettings builds the activity; tearDown then does nothing.
     */
    private var host: ActivityController<FragmentActivity>? = null

    /** The screen's loading indicator animates for ever: its composition ends with the activity. */
    @After
    fun tearDown() {
        host?.pause()?.stop()?.destroy()
    }

    private fun showSettings(): SettingsFragment {
        // Popcorn is initialised before the activity and the fragment are created.
        Popcorn.init(
            app,
            object : ImageLoader {
                // Every bitmap request fails at once and views are never loaded, so no image is
                // ever shown.
                override fun loadBitmap(url: String, bitmapLoadedCallback: (bitmap: Any?) -> Unit, failureCallback: () -> Unit) = failureCallback()
                override fun onImageLoadRequired(view: ImageView, url: String) = Unit
            },
            Popcorn.ButterConfig("test-key", popcornConfig(ServerEnvRepo(prefs)).butterHost),
            SharedPreferencesDeviceIdProvider(app),
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { host = it }.setup().get()
        // The factory is set before the fragment is added, so the manager creates SettingsFragment
        // through it.
        activity.supportFragmentManager.fragmentFactory = graph.delegatingFragmentFactory
        // commitNow adds the fragment synchronously, so findFragmentByTag finds it on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment::class.java, null, "settings").commitNow()
        return activity.supportFragmentManager.findFragmentByTag("settings") as SettingsFragment
    }

    /** The loading indicator animates for ever, so the main looper runs its tasks one at a time, a bounded number. */
    private fun idleUntil(condition: () -> Boolean) {
        // At most 400 rounds with 10 ms sleeps. When the condition never holds the helper returns
        // silently, and the assertions after it report the failure.
        repeat(400) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(10)
        }
    }

    @Test
    fun `the Wi-Fi-only download choice is kept in the preferences and shown`() {
        val settings = showSettings()
        settings.onDownloadsCheckedChange(false)
        // The default of true keeps the loop going until false is actually stored.
        idleUntil { !prefs.getBoolean("DOWNLOADS_ON_WIFI_ONLY", true) }

        assertFalse(prefs.getBoolean("DOWNLOADS_ON_WIFI_ONLY", true))
        assertFalse(settings.viewModel.viewState.value.downloads.downloadOnWifiOnly)
    }

    @Test
    fun `without a push token the categories can't be fetched and the error message shows`() {
        showSettings()
        // Without a push token the category fetch fails and the screen reports it as a toast.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(app.getString(R.string.something_went_wrong_try_again), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `with a push token the categories come from the push API and a switched-off one is kept there`() {
        deviceHasPushToken(app, "fcm-token-2")
        graph.createPushHelper().handlePushNotificationPermissionChange(true)
        idleUntil { subscriptions("fcm-token-2").isNotEmpty() }
        val settings = showSettings()
        idleUntil { settings.viewModel.viewState.value.push.categories.isNotEmpty() }
        val category = settings.viewModel.viewState.value.push.categories.first()
        assertTrue(category.enabled)

        settings.onPushCategoryClicked(category.id.id, false)
        idleUntil { subscriptions("fcm-token-2")[category.name] == UNSUBSCRIBED }

        assertEquals(UNSUBSCRIBED, subscriptions("fcm-token-2")[category.name])
        assertFalse(settings.viewModel.viewState.value.push.categories.first().enabled)
    }

    /**
     * Blocks on the push data source for the token's current state. A failed fetch gives an empty
     * map, and a repeated name keeps its last state.
     */
    private fun subscriptions(token: String) = runBlocking { graph.createDPGPush().notificationDataSource.fetchCurrentState(token) }
        .getOrNull().orEmpty().associate { it.name to it.subscriptionState }
}
