/*
 * Exercises the sharing-detected view model directly, wired to the test backend through the
 * default view-state mapper and the default action interactor. A helper builds the model with
 * fixed user info and starts collecting its one-off events on a main scope. Each test then calls
 * the click handlers in wizard order and reads the current step from the state. The feedback map
 * kept by the backend shows which server action was sent. An API built on a bare OkHttpClient has
 * its calls refused as Unauthorized. The scope is cancelled and the backend stopped after each
 * test.
 */
package be.pellatix.lfvp.limit.account.sharing

import android.app.Application
import be.pellatix.lfvp.api.LfvpApi
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingUserInfoProvider
import be.pellatix.lfvp.limit.account.sharing.domain.DefaultValidateAccountActionInteractor
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.presentation.DefaultSharingDetectedViewStateMapper
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedStep
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedViewModel
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.storefront.SignedInBackend
import be.pellatix.vtmgo.waitFor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sharing-detected wizard's steps: intro, the home-location request under the account's e-mail, the
 * confirmation whose server action the backend keeps, then the end; "later" sends its action and ends the wizard;
 * back returns one step; a refused call is an error and the step stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharingDetectedWizardTest {
    /**
     * Test backend whose state keeps, per account, the validation feedback actions it receives.
     */
    private val backend = SignedInBackend()
    /**
     * Uses the main dispatcher; cancelling it in tearDown ends the event collectors that wizard()
     * started.
     */
    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
        backend.stop()
    }

    /**
     * The client confirmation's title "Done" is what the finished step is checked against. The
     * server confirmation carries SET_HOME_LOCATION, the action the backend must receive.
     */
    private val detected = ValidateAccount.SharingDetected(
        "https://img.example/home.jpg",
        ValidateAccount.SharingDetected.Intro("https://img.example/logo.png", "Is this your home?", listOf("We see the account in several homes"), ValidateAccount.Action.Client("Continue")),
        ValidateAccount.SharingDetected.LocationRequest("Set your home", listOf("Watch at home"), ValidateAccount.Action.Client("This is my home"), ValidateAccount.Action.Server("Later", "LATER")),
        ValidateAccount.ServerConfirmationScreen("Confirm", listOf("Only here"), ValidateAccount.Action.Server("Confirm", "SET_HOME_LOCATION")),
        ValidateAccount.ClientConfirmationScreen("Done", listOf("Home set"), ValidateAccount.Action.Client("Watch")),
    )

    /**
     * Defaults to an API on the backend's own Retrofit; a test passes a different API to change
     * how the calls end.
     */
    private fun wizard(api: LfvpApi = backend.retrofit.create(LfvpApi::class.java)): Pair<SharingDetectedViewModel, List<SharingDetectedViewModel.Event>> {
        // Fixed user info lets the location request's e-mail be checked without an auth store.
        val user = object : AccountSharingUserInfoProvider {
            override fun getUserInfo() = AccountSharingUserInfoProvider.UserInfo("tess@example.com", "account-1")
        }
        val model = SharingDetectedViewModel(detected, DefaultSharingDetectedViewStateMapper(user), DefaultValidateAccountActionInteractor(api, PlatformConfig()))
        val events = mutableListOf<SharingDetectedViewModel.Event>()
        // Collection starts before any click, so events emitted by the later handlers land in the
        // list.
        scope.launch { model._actions.collect { events += it } }
        return model to events
    }

    /**
     * Reads the current step straight from the state value, so it reflects only changes that have
     * already been applied.
     */
    private val SharingDetectedViewModel.step get() = _state.value.currentStep

    @Test
    fun theHomeLocationIsConfirmedToTheBackendThenTheWizardCompletes() {
        val (model, _) = wizard()
        // The intro's continue handler changes the step without any waiting, as the cast on the
        // next line relies on.
        model.onIntroContinueClicked(model.step as SharingDetectedStep.Intro)
        val request = model.step as SharingDetectedStep.LocationRequest
        assertEquals("tess@example.com", request.state.email)

        // Back is awaited before the assertion, unlike continue, so the test does not rely on it
        // updating the state at once.
        model.onBackPressed()
        waitFor { model.step is SharingDetectedStep.Intro }
        assertTrue(model.step is SharingDetectedStep.Intro)

        model.onIntroContinueClicked(model.step as SharingDetectedStep.Intro)
        // The confirm click sends the server action, so the completion step is awaited before its
        // title and the backend's recorded feedback are checked.
        model.onSetHomeLocationButtonClicked(model.step as SharingDetectedStep.LocationRequest)
        model.onLocationConfirmButtonClicked(model.step as SharingDetectedStep.LocationConfirm)
        waitFor { model.step is SharingDetectedStep.LocationComplete }

        assertEquals("Done", (model.step as SharingDetectedStep.LocationComplete).state.confirm.title)
        // single() needs exactly one account entry in the feedback map, and that entry's list
        // holds only the confirmed action.
        assertEquals(listOf("SET_HOME_LOCATION"), backend.standIn.state.validationFeedback.values.single())
    }

    @Test
    fun laterSendsItsActionAndEndsTheWizard() {
        val (model, events) = wizard()
        // Later is invoked from the wizard's start with its server action. Completion arrives only
        // as an event, so the test waits on the event list.
        model.onLaterButtonClicked(ValidateAccount.Action.Server("Later", "LATER"))
        waitFor { events.isNotEmpty() }

        // The list must hold exactly one Complete event and no error, so the LATER feedback call
        // went through.
        assertEquals(listOf(SharingDetectedViewModel.Event.Complete), events)
        assertEquals(listOf("LATER"), backend.standIn.state.validationFeedback.values.single())
    }

    @Test
    fun aRefusedConfirmationIsAnErrorAndTheStepStays() {
        // A Retrofit copy with a fresh OkHttpClient drops whatever the backend's client adds, and
        // the test expects such calls to be refused as Unauthorized.
        val (model, events) = wizard(backend.retrofit.newBuilder().client(OkHttpClient()).build().create(LfvpApi::class.java))
        model.onIntroContinueClicked(model.step as SharingDetectedStep.Intro)
        model.onSetHomeLocationButtonClicked(model.step as SharingDetectedStep.LocationRequest)
        model.onLocationConfirmButtonClicked(model.step as SharingDetectedStep.LocationConfirm)
        waitFor { events.isNotEmpty() }

        assertTrue((events.single() as SharingDetectedViewModel.Event.Error).error is LfvpError.Unauthorized)
        // The failed confirmation leaves the model on the confirmation step.
        assertTrue(model.step is SharingDetectedStep.LocationConfirm)
    }
}
