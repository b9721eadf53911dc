package be.pellatix.lfvp.settings

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.app.common.R as CommonR
import be.pellatix.lfvp.common.auth.DefaultAppModeManager.Companion.saveSeletedProfile
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.push.deviceHasPushToken
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Signed in with a push token, the profile page's "Settings" opens the settings page of the started app; its Wi-Fi-only download
 * switch, tapped there, is switched off in the app's preferences and shown off.
 */
@RunWith(AndroidJUnit4::class)
class SettingsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    @Test
    fun theWifiOnlyDownloadSwitchOfTheSettingsPageIsSwitchedOff() {
        app.signIn()
        deviceHasPushToken(app, "fcm-token-settings")
        graph.createPushHelper().handlePushNotificationPermissionChange(true)
        val tess = app.backend.state.profileOf(app.backend.state.testAccount.id, null)
        graph.sharedPrefs.edit()
            .apply { saveSeletedProfile(SelectedProfile(Profile.Id(tess.id), tess.name, "#101010", "#202020", false)) }
            .putLong("pref_profile_timestamp", System.currentTimeMillis())
            .commit()
        val controller = Robolectric.buildActivity(VtmGoMainActivity::class.java).setup()
        val host = controller.get().supportFragmentManager
            .findFragmentById(CommonR.id.main_activity_nav_host_container_fragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.route?.startsWith("startup") == false }
        graph.vtmGoNavigator().navigateToProfile(host.navController as NavHostController)
        waitFor { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Settings"))
        compose.onNodeWithText("Settings").performClick()

        val label = app.getString(R.string.settings_wifi_downloads_activate)
        waitFor { compose.onAllNodes(hasTestTag("$label toggle true")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasTestTag("$label toggle true")).performClick()
        waitFor { compose.onAllNodes(hasTestTag("$label toggle false")).fetchSemanticsNodes().isNotEmpty() }

        assertFalse(graph.sharedPrefs.getBoolean("DOWNLOADS_ON_WIFI_ONLY", true))
        assertEquals("settings", host.navController.currentDestination?.route)
        controller.pause().stop().destroy()
    }
}
