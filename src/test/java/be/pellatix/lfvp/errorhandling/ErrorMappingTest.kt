/*
 * Checks how ErrorDataHandler turns an LfvpError into the ErrorViewData it shows and the side
 * effects it fires. Each test calls show, which builds a handler with the Vtm Go error resources,
 * a profile authentication manager and lambdas that record shown data and side effects into lists.
 * show then returns the one recorded view data. Button tags are decoded back into actions with
 * errorActionTagMapper so whole button rows can be compared.
 */
package be.pellatix.lfvp.errorhandling

import android.app.Application
import android.content.Context
import androidx.navigation.NavHostController
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.domain.createMoshiInstance
import be.pellatix.lfvp.errorhandling.domain.ErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorActionSideEffect
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData.Button.Type
import be.pellatix.lfvp.errorhandling.domain.errorActionTagMapper
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMappingTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * These lists record what the handler passes to its show and side-effect callbacks, and they
     * are fresh for every test.
     */
    private val shown = mutableListOf<ErrorViewData>()
    private val sideEffects = mutableListOf<ErrorActionSideEffect>()
    /**
     * The handler reads this through a lambda, so a test can change it between two show calls.
     */
    private var offlineModeAvailable = false

    /**
     * handleLfvpError runs under runBlocking, and the tag "caller_tag" passed here is expected
     * back on the shown data.
     */
    private fun show(error: LfvpError): ErrorViewData = runBlocking {
        val auth = DefaultAuthenticationRepository(PreferenceManager.getDefaultSharedPreferences(context))
        ErrorDataHandler(
            VtmGoErrorResourceProvider(context),
            ProfileAuthenticationManager(auth),
            { offlineModeAvailable },
            { _, data -> shown += data },
            { _, effect -> sideEffects += effect },
        ).handleLfvpError(context, NavHostController(context), error, "caller_tag")
        // single() fails unless exactly one view data was shown since the list was last cleared,
        // which is why tests that call show twice clear shown in between.
        shown.single()
    }

    /**
     * Pairs each button's decoded action with its type so that a whole row of buttons compares in
     * one assertEquals.
     */
    private fun ErrorViewData.actions() = buttons.map { errorActionTagMapper.fromTag(it.tag) to it.type }

    @Test
    fun unauthorizedSignsOutAndOffersLogin() {
        val data = show(LfvpError.Unauthorized("https://api.example/live", "akamai-1"))
        // Unauthorized fires exactly one Unauthorized side effect and offers only a primary Login
        // button.
        assertEquals(listOf(ErrorActionSideEffect.Unauthorized), sideEffects)
        assertEquals(listOf(ErrorAction.Login to Type.Primary), data.actions())
        // The error's second argument comes back as the account ids.
        assertEquals(listOf("akamai-1"), data.accountIds)
        assertEquals("caller_tag", data.tag)
    }

    @Test
    fun kidsProfileIsSentToAnotherProfileOrHome() {
        val data = show(LfvpError.NotFound.Kids("Not for kids", null))
        assertEquals("Not for kids", data.subtitle)
        assertEquals(listOf(ErrorAction.SwitchProfile to Type.Primary, ErrorAction.Restart to Type.Secondary), data.actions())
        assertEquals(emptyList<ErrorActionSideEffect>(), sideEffects)
    }

    @Test
    fun noNetworkOffersOfflineModeOnlyWhenItIsAvailable() {
        assertEquals(listOf(ErrorAction.Reload to Type.Primary), show(LfvpError.NoNetwork).actions())
        shown.clear()
        offlineModeAvailable = true
        val data = show(LfvpError.NoNetwork)
        assertEquals(listOf(ErrorAction.Reload to Type.Primary, ErrorAction.GoToOfflineMode to Type.Secondary), data.actions())
        // With offline mode available, Reload dismisses the screen on click and GoToOfflineMode
        // does not.
        assertEquals(listOf(true, false), data.buttons.map { it.dismissOnClick })
    }

    @Test
    fun forcedUpdateStaysUntilTheStoreIsOpened() {
        val data = show(LfvpError.ForcedUpdate(null))
        assertEquals(listOf(ErrorAction.GoToPlayStore to Type.Primary), data.actions())
        // The only button, to the Play Store, leaves the screen up after a click.
        assertEquals(false, data.buttons.single().dismissOnClick)
        assertEquals("Forced update title", data.title)
        // The subtitle ends with the version text, so this assertion depends on the version the
        // test build reports.
        assertTrue(data.subtitle!!.endsWith("Your version: 20.250502"))
    }

    @Test
    fun httpAndAgeErrorsAndUnknownTags() {
        assertEquals(listOf(ErrorAction.Reload to Type.Primary), show(LfvpError.GenericHttp(null, null, "a2", 500)).actions())
        shown.clear()
        // The age error is the last show call in this test, so shown is not cleared after it.
        assertEquals(listOf(ErrorAction.Restart to Type.Primary), show(LfvpError.NotFound.Age("16+", null)).actions())
        // A tag that matches no known action decodes to Unknown, which keeps the raw tag.
        assertEquals(ErrorAction.Unknown("{\"type\":\"Retry\"}"), errorActionTagMapper.fromTag("{\"type\":\"Retry\"}"))
    }

    @Test
    fun viewDataTravelsAsJsonInTheRoute() {
        val data = show(LfvpError.NotFound.Generic("https://api.example/detail/x", "akamai-2"))
        val adapter = createMoshiInstance().adapter(ErrorViewData::class.java)
        // Round-trips the shown data through a Moshi adapter from createMoshiInstance; equality
        // holds only if every field survives serialisation.
        assertEquals(data, adapter.fromJson(adapter.toJson(data)))
    }
}
