package be.pellatix.lfvp.settings

import android.Manifest
import android.os.Looper
import android.provider.Settings
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * From the started app's settings, switching notifications on without Android's notification permission keeps them
 * off and asks to open the system's notification settings of the app; confirming opens them.
 */
@RunWith(AndroidJUnit4::class)
class NotificationSettingsRedirectionTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private lateinit var controller: ActivityController<VtmGoMainActivity>

    /** The settings screen's loading indicator animates for ever: its composition ends with the activity. */
    @After
    fun tearDown() {
        controller.get().supportFragmentManager.fragments.forEach {
            controller.get().supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        controller.pause().stop().destroy()
    }

    /** The settings screen's loading indicator animates for ever: the main looper runs a bounded number of tasks. */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(400) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(10)
        }
    }

    @Test
    fun withoutThePermissionSwitchingNotificationsOnOpensTheSystemNotificationSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (started, host) = startMainActivity()
        controller = started
        app.vtmGoDepGraphBuilder.vtmGoNavigator().navigateToSettings(host.navController as NavHostController)
        idleUntil { host.childFragmentManager.primaryNavigationFragment is SettingsFragment }
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment

        settings.onPushEnabledClicked(true)
        idleUntil { host.childFragmentManager.fragments.any { it is NotificationSettingsRedirectionFragment } }
        assertEquals("settings_notification_settings_redirection", host.navController.currentDestination?.route)
        assertFalse(settings.viewModel.viewState.value.push.enabled)
        val dialog = host.childFragmentManager.fragments.filterIsInstance<NotificationSettingsRedirectionFragment>().single()
        dialog.onConfirmClicked()

        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.action)
        assertEquals(app.packageName, opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
