/*
 * Checks the developer settings end to end in a debuggable build: from the profile page through
 * the developer button to saving an environment. The unlabelled clickable node stands for the
 * button, the fragment's views are read after navigation settles, and saving is checked through
 * the stored preference, the recorded process kill and the restart intent. The host fragment is
 * removed before the activity is destroyed.
 */
package be.pellatix.lfvp.devsettings

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.os.Process
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess

/**
 * In a debuggable app, the profile page's developer button opens the developer settings from the started app; the
 * server environment chosen there is kept in the `server_env` setting and the app starts anew in a new process.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = DebuggableTestVtmGoApplication::class)
class DeveloperSettingsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<DebuggableTestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    /**
     * Matches clickable nodes with neither text nor a content description; onNode below needs
     * exactly one such node on the profile page.
     */
    private val developerButton = hasClickAction() and SemanticsMatcher("has no label") {
        SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
    }

    @Test
    fun theDeveloperButtonOpensTheDeveloperSettingsWhereTheChosenEnvironmentIsKept() {
        val (controller, host) = startMainActivity()
        graph.vtmGoNavigator().navigateToProfile(host.navController as NavHostController)
        // The profile page composes asynchronously, so the button is waited for before clicking.
        waitFor { compose.onAllNodes(developerButton).fetchSemanticsNodes().isNotEmpty() }

        compose.onNode(developerButton).performClick()
        // Reading the fragment is only valid once the route has become developer_settings.
        waitFor { host.navController.currentDestination?.route == "developer_settings" }
        // The settings page is a classic view fragment, so its widgets are reached with
        // findViewById rather than through Compose.
        val settings = host.childFragmentManager.primaryNavigationFragment as DeveloperSettingsFragment
        val view = settings.requireView()
        assertEquals("http://${app.backend.hostAndPort}/api/", view.findViewById<TextView>(R.id.lfvp_api).text.toString())
        // Index 1 is the entry that the assertions below expect to be saved as Test.
        view.findViewById<Spinner>(R.id.devsettings_environment_spinner).setSelection(1)
        view.findViewById<TextView>(R.id.save_and_restart).performClick()

        assertEquals("Test", graph.sharedPrefs.getString("server_env", null))
        // ShadowProcess only records the kill, so the test process goes on.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // The restart is read from the activity's shadow, where the started intent is recorded.
        val restart = shadowOf(controller.get()).nextStartedActivity
        assertEquals(VtmGoMainActivity::class.java.name, restart.component?.className)
        // The restart must clear the old task.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The host is removed and the main looper's posted work is run before the lifecycle is
        // ended.
        controller.get().supportFragmentManager.beginTransaction().remove(host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }
}

/** The app as a debuggable build starts it: its profile page has the developer button. */
class DebuggableTestVtmGoApplication : TestVtmGoApplication() {
    override fun onCreate() {
        // The flag is set before super.onCreate, so everything start-up reads already sees a
        // debuggable app.
        applicationInfo.flags = applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        super.onCreate()
    }
}
