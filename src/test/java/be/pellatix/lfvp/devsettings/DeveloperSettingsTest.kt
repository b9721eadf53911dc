package be.pellatix.lfvp.devsettings

import android.app.Application
import android.content.Context
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.stubs.backend.BackendStandIn
import be.pellatix.vtmgo.SERVER_ENV_HOST_KEY
import be.pellatix.vtmgo.features.devsettings.VtmGoDevEnvSwitcher
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The developer settings choose the server environment; the app's base URLs follow the choice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperSettingsTest {
    /**
     * Started while the test instance is being built; tearDown stops it after each test.
     */
    private val standIn = BackendStandIn().start()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("server", Context.MODE_PRIVATE)
    private val settings = DeveloperSettings(VtmGoDevEnvSwitcher(ServerEnvRepo(prefs)))

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun choosingTheLocalEnvironmentPointsTheAppAtTheStandIn() {
        // With nothing stored, Production is the current environment.
        assertEquals(listOf("Production", "Test", "Test2", "LocalHost", "EmulatorLoopback"), settings.environments)
        assertEquals("Production", settings.currentEnv.envName)

        prefs.edit().putString(SERVER_ENV_HOST_KEY, standIn.hostAndPort).commit()
        settings.updateEnv("LocalHost")
        val env = settings.currentEnv
        assertEquals("LocalHost", env.envName)
        assertEquals("http://${standIn.hostAndPort}/api/", env.lfvpApi)
        assertEquals("http://${standIn.hostAndPort}", env.butterHost)
        val config = OkHttpClient().newCall(Request.Builder().url(env.configUrl + "/config").build()).execute()
        assertEquals(200, config.use { it.code })
    }

    @Test
    fun anUnknownEnvironmentIsRefusedAndTheChoiceKept() {
        settings.updateEnv("Test")
        // Staging is not in the list, so updateEnv throws and the earlier choice of Test stays
        // current.
        assertThrows(IllegalArgumentException::class.java) { settings.updateEnv("Staging") }
        assertEquals("Test", settings.currentEnv.envName)
    }
}
