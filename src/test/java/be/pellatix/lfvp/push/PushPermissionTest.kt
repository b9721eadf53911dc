package be.pellatix.lfvp.push

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.push.dpg.internal.NotificationCategory.NotificationSubscriptionState.SUBSCRIBED
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.components.navigation.addPushPermissionRoute
import be.pellatix.vtmgo.di.createDPGPush
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Push on the started app: its start makes the notification channel, and choosing to get notifications in the
 * permission dialog (the app's route, built by its fragment factory) registers the device's push token and its
 * categories with the push API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PushPermissionTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    private var host: ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        host?.pause()?.stop()?.destroy()
    }

    /** The token Firebase Messaging keeps once it has one for this app (its token store). */
    private fun deviceHasPushToken(token: String) {
        val versionCode = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        val json = JSONObject().put("token", token).put("appVersion", versionCode).put("timestamp", System.currentTimeMillis())
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|${FirebaseApp.getInstance().options.gcmSenderId}|*", json.toString()).commit()
    }

    private fun showPermissionDialog(): NavController {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { host = it }.setup().get()
        activity.supportFragmentManager.fragmentFactory = graph.delegatingFragmentFactory
        val navHost = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        navHost.navController.graph = navHost.navController.createGraph("home") {
            fragment<Fragment>("home")
            addPushPermissionRoute()
        }
        navHost.navController.navigate("pre-tira-notif-request")
        shadowOf(Looper.getMainLooper()).idle()
        return navHost.navController
    }

    private fun subscriptions(token: String) =
        runBlocking { graph.createDPGPush().notificationDataSource.fetchCurrentState(token) }.getOrNull().orEmpty().map { it.subscriptionState }

    /** The token's task reports on the main looper, the registration runs on the app's pool. */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theStartMakesTheNotificationChannel() {
        assertNotNull(NotificationManagerCompat.from(app).getNotificationChannelCompat("VTMGO-DPG_DEFAULT_ID"))
    }

    @Test
    fun gettingNotificationsRegistersTheDeviceAndItsCategoriesWithThePushApi() {
        deviceHasPushToken("fcm-token-1")
        val nav = showPermissionDialog()

        compose.onNodeWithText(app.getString(R.string.onboarding_pushnotifications_permission_request_positive_button)).performClick()
        idleUntil { subscriptions("fcm-token-1").let { it.isNotEmpty() && it.all { state -> state == SUBSCRIBED } } }

        assertEquals(PushState.ENABLE, graph.createPushHelper().notificationPermissionRepo.pushState())
        assertEquals("home", nav.currentDestination?.route)
    }
}
