/*
 * Runs the settings flow end to end. It signs in, gives the device a push token, reports the
 * notification permission as granted and chooses a profile, then starts the app and navigates to
 * the profile page. Settings is reached by scrolling the first scrollable node and clicking the
 * text. The switch's state is read from its test tag, which carries the label and the checked
 * state. The test then checks the stored preference and that navigation stayed on the settings
 * route.
 */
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
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.push.deviceHasPushToken
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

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
        // The profile is chosen before the activity starts, so the app opens with it.
        val tess = app.backend.state.profileOf(app.backend.state.testAccount.id, null)
        app.chooseProfile(tess)
        val (controller, host) = startMainActivity()
        graph.vtmGoNavigator().navigateToProfile(host.navController as NavHostController)
        // The profile page is composed asynchronously. The test waits for a scrollable node, then
        // scrolls the first one until Settings is in view.
        waitFor { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Settings"))
        compose.onNodeWithText("Settings").performClick()

        val label = app.getString(R.string.settings_wifi_downloads_activate)
        // The tag is the label, "toggle" and the checked state, so finding "true" confirms the
        // switch starts on before it is tapped.
        waitFor { compose.onAllNodes(hasTestTag("$label toggle true")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasTestTag("$label toggle true")).performClick()
        waitFor { compose.onAllNodes(hasTestTag("$label toggle false")).fetchSemanticsNodes().isNotEmpty() }

        // The default of true makes a missing key fail, so this passes only when false was stored.
        assertFalse(graph.sharedPrefs.getBoolean("DOWNLOADS_ON_WIFI_ONLY", true))
        assertEquals("settings", host.navController.currentDestination?.route)
        controller.pause().stop().destroy()
    }
}
