/*
 * Drives the non-home-location wizard's view model directly, without UI, using hand-built
 * validate-account data and the app's callbacks and backend. api() stores a token for the test
 * account and builds the validate-account API over a chosen HTTP client. wizard() builds the view
 * model with a fixed e-mail and starts collecting its events in a MainScope that tearDown cancels.
 * Each test moves through steps by calling the view model's handlers and reads the current step
 * from its state.
 */
package be.pellatix.lfvp.limit.account.sharing

import be.pellatix.lfvp.api.LfvpApi
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.limit.account.sharing.AccountSharingCallbacks
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingUserInfoProvider
import be.pellatix.lfvp.limit.account.sharing.domain.DefaultValidateAccountActionInteractor
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.presentation.DefaultNonHomeLocationStateMapper
import be.pellatix.lfvp.limit.account.sharing.presentation.DefaultSharingDetectedViewStateMapper
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedStep
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedViewModel
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.api.createValidateAccountApi
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.domain.createMoshiInstance
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.createErrorDataHandler
import be.pellatix.vtmgo.di.logoutInteractor
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.lfvpApiUrl
import be.pellatix.vtmgo.waitFor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The non-home-location wizard's rules: the intro shows "is this your account" with the account's e-mail; a refused
 * call is an error event and the step stays (no wrong-code screen); back from the code entry returns to its intro.
 */
@RunWith(RobolectricTestRunner::class)
class NonHomeLocationWizardTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    private val state = app.backend.state
    /**
     * Event collection runs in this scope. It must be cancelled after each test so collectors do
     * not outlive it.
     */
    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
        // This clears the backend's recorded feedback for every account.
        state.validationFeedback.clear()
    }

    /**
     * The graph's HTTP client is the default. A test passes a bare OkHttpClient() to leave out
     * whatever the graph's client adds to requests.
     */
    private fun api(client: OkHttpClient = graph.lfvpHttpClient): LfvpApi {
        // The stored auth carries a fresh token for the test account and never expires during the
        // test.
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        return createValidateAccountApi(lfvpApiUrl(ServerEnvRepo(graph.sharedPrefs)), client, createMoshiInstance())
    }

    /**
     * The holiday flow's steps: its label, a server confirm that sends SET_HOLIDAY_LOCATION, a
     * 4-character code entry checked with VERIFY_HOLIDAY, a client success screen, and a
     * wrong-code screen with a retry and a new-mail action.
     */
    private val steps = ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps(
        "On holiday",
        ValidateAccount.ServerConfirmationScreen("Holiday", listOf("14 days"), ValidateAccount.Action.Server("I am on holiday", "SET_HOLIDAY_LOCATION")),
        ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen("Enter the code", listOf("Mailed"), "VERIFY_HOLIDAY", 4),
        ValidateAccount.ClientConfirmationScreen("Set", listOf("Thanks"), ValidateAccount.Action.Client("Watch on")),
        ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.InvalidCodeScreen(
            "Wrong code", listOf("Try again"), ValidateAccount.Action.Client("Try again"), ValidateAccount.Action.Server("Mail a new code", "SET_HOLIDAY_LOCATION"),
        ),
    )

    /**
     * The detected state offers log out, a new account, and the holiday steps above. Its last
     * action is null.
     */
    private val detected = ValidateAccount.NonHomeLocationDetected(
        "https://img.example/away.jpg", "Not at home?", listOf("Away"), "Is this your account?",
        ValidateAccount.NonHomeLocationDetected.Actions(
            ValidateAccount.Action.Client("Log out"),
            ValidateAccount.NonHomeLocationDetected.Actions.NewAccount("Own account", "Yours", listOf("Sign up"), "https://account.example/new", ValidateAccount.Action.Client("Log in")),
            steps,
            null,
        ),
    )

    /**
     * The intro's account line comes from this provider's e-mail. The events list is filled
     * asynchronously by the collector launched in scope.
     */
    private fun wizard(api: LfvpApi): Pair<NonHomeLocationDetectedViewModel, List<NonHomeLocationDetectedViewModel.Event>> {
        val user = object : AccountSharingUserInfoProvider {
            override fun getUserInfo() = AccountSharingUserInfoProvider.UserInfo("tess@example.com", "account-1")
        }
        val model = NonHomeLocationDetectedViewModel(
            detected,
            DefaultNonHomeLocationStateMapper(DefaultSharingDetectedViewStateMapper(user)),
            DefaultValidateAccountActionInteractor(api, PlatformConfig()),
            AccountSharingCallbacks(graph.analyticsEventTracker, graph.limitAccountSharingAwaiter, graph.createErrorDataHandler(), graph.vtmGoNavigator(), graph.logoutInteractor()),
        )
        val events = mutableListOf<NonHomeLocationDetectedViewModel.Event>()
        scope.launch { model.actions.collect { events += it } }
        return model to events
    }

    /**
     * The step is read from the state's current value at the moment of access.
     */
    private val NonHomeLocationDetectedViewModel.step get() = state.value.currentStep

    @Test
    fun aRefusedCodeCheckIsAnErrorAndTheCodeEntryStaysWithoutTheWrongCodeScreen() {
        // The bare client's call is refused by the backend, which the test expects as
        // Unauthorized.
        val (model, events) = wizard(api(OkHttpClient()))
        val intro = model.step as NonHomeLocationDetectedStep.Intro
        // The intro joins the question and the account e-mail with a single space.
        assertEquals("Is this your account? tess@example.com", intro.state.isThisYourAccount)
        // Choosing the holiday steps switches to CodeIntro at once, so the step can be read right
        // after the call.
        model.onEnterCodeStepsClicked(intro, intro.state.actions.holiday!!)
        val codeIntro = model.step as NonHomeLocationDetectedStep.CodeIntro
        // The code entry is built by hand, skipping the server confirm, with the code intro as the
        // step to return to.
        val entry = NonHomeLocationDetectedStep.CodeEntry(codeIntro.state, codeIntro)
        model.onCodeEntered("VERIFY_HOLIDAY", "1234", entry)
        waitFor { events.isNotEmpty() }

        // A refused check yields exactly one Error event and no wrong-code screen.
        assertTrue((events.single() as NonHomeLocationDetectedViewModel.Event.Error).error is LfvpError.Unauthorized)
        assertTrue(model.step is NonHomeLocationDetectedStep.CodeIntro)
    }

    @Test
    fun theCodeIntroSendsItsActionAndBackFromTheCodeEntryReturnsToIt() {
        val (model, events) = wizard(api())
        val intro = model.step as NonHomeLocationDetectedStep.Intro
        model.onEnterCodeStepsClicked(intro, intro.state.actions.holiday!!)
        val codeIntro = model.step as NonHomeLocationDetectedStep.CodeIntro
        // The code intro's confirm action is sent to the backend, and the model moves to the code
        // entry only after the call returns.
        model.onStartCodeEntryFlowButtonClicked(codeIntro.state.intro.confirmationScreen.confirmationAction, codeIntro)
        waitFor { model.step is NonHomeLocationDetectedStep.CodeEntry }
        assertNull((model.step as NonHomeLocationDetectedStep.CodeEntry).state.enterCode.error)
        // The backend recorded exactly one account's feedback, and it holds only the
        // holiday-location action.
        assertEquals(listOf("SET_HOLIDAY_LOCATION"), state.validationFeedback.values.single())

        model.onBackPressed()
        waitFor { model.step is NonHomeLocationDetectedStep.CodeIntro }
        // Back restores the same CodeIntro instance it came from, not a rebuilt one.
        assertEquals(codeIntro, model.step)
        assertTrue(events.isEmpty())
    }
}
