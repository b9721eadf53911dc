/*
 * Drives the profile switcher view model without UI against a signed-in backend: listing profiles,
 * choosing a kids profile, leaving the kids zone through the math question, and the manage mode
 * that opens a profile's form. The view model, repository and activation interactor are fields
 * built over the backend's app-mode manager and selected-profile repository, so what the view
 * model changes can be checked there. Each test starts collecting events into a list and calls
 * screenResumed, and await polls the main looper until a given check yields a value.
 */
package be.pellatix.lfvp.profile

import android.app.Application
import android.os.Looper

import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4

import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.login.SignedInBackend
import be.pellatix.lfvp.profile.api.DefaultMathCodeChallengeValidator
import be.pellatix.lfvp.profile.data.ProfileRepository
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.DefaultSwitchProfileInteractor
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.ProfileRequestBodyCreator
import be.pellatix.lfvp.profile.network.ProfileCrudApi
import be.pellatix.lfvp.profile.network.ProfileOverviewApi
import be.pellatix.lfvp.profile.network.ProfilesApi
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherViewModel
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherViewModel.Event
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.profile.presentation.domain.QuestionAnswer
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.ProfileSwitcherMode
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewStateMaker
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The profile switcher against the backend stand-in: list, choose, the kids-zone lock, manage. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ProfileSwitcherTest {
    private val backend = SignedInBackend()
    private val repository = ProfileRepository(
        backend.retrofit.create(ProfilesApi::class.java),
        backend.retrofit.create(ProfileOverviewApi::class.java),
        backend.retrofit.create(ProfileCrudApi::class.java),
        ProfileRequestBodyCreator(SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)),
        backend.appModeManager,
        "vtmgo",
    ) { LfvpError.Generic(it.message) }
    /**
     * One activation interactor is shared by the switch interactor and the view model.
     */
    private val activate = ActivateProfileInteractor(backend.selectedProfileRepository, backend.appModeManager)
    private val resources = VtmGoProfileResourceProvider(backend.app.resources)
    private val viewModel = ProfileSwitcherViewModel(
        repository,
        ProfileSwitcherViewStateMaker(resources, backend.appModeManager, false),
        DefaultSwitchProfileInteractor(backend.appModeManager, activate),
        activate,
        backend.selectedProfileRepository,
    )
    private val events = mutableListOf<Event>()

    @After
    fun tearDown() = backend.stop()

    /**
     * Runs what after each looper idle, up to 500 tries 10 ms apart, returning the first non-null
     * result or failing with "timed out"; callers turn a check into a value with a safe cast,
     * takeIf or singleOrNull.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }

    /**
     * Null until the state is the Profiles variant, which is what lets await wait for the list to
     * load.
     */
    private fun profilesState() = viewModel.state.value as? ProfileSwitcherViewState.Profiles

    @Test
    fun chooseAProfileAndUnlockTheKidsZoneToLeaveIt() {
        // Robin is created before the switcher loads and turns out to be the only kid in the list.
        runBlocking {
            backend.signIn()
            val birthday = Calendar.getInstance().apply { set(2018, Calendar.MAY, 1) }
            repository.createProfile("Robin", Gender.UNDEFINED, true, birthday, 2).getOrNull()!!
        }
        viewModel.viewModelScope.launch { viewModel.event.collect { events += it } }

        viewModel.screenResumed(ProfileSwitcherMode.Select)
        val listed = await { profilesState() }
        assertEquals(listOf("Tess", "Robin"), listed.profiles.map { it.profile.name })
        assertEquals(resources.profileSwitcherTitle, listed.title)
        assertEquals(resources.addProfile.title, listed.addProfile!!.title)
        assertTrue(listed.showManageProfilesButton)

        val kid = listed.profiles.single { it.profile.isKid }
        // Choosing the kid emits Restart, turns the kids zone on and stores the kid's id as the
        // selected profile.
        viewModel.onProfileItemClicked(kid, ProfileSwitcherMode.Select, 1, 2)
        await { events.singleOrNull() }
        assertEquals(Event.Restart, events.removeAt(0))
        assertTrue(backend.appModeManager.isKidsZone)
        assertEquals(kid.profile.id, backend.selectedProfileRepository.getSelectedProfileId().getOrNull()!!.id)

        viewModel.screenResumed(ProfileSwitcherMode.Select)
        // Waits for a state that focuses index 1, Robin's position in the list, after the reload
        // in the kids zone.
        val inKidsZone = await { profilesState()?.takeIf { it.initialProfileFocusedIndex == 1 } }
        // In the kids zone there is no add-profile entry, no manage button, and the main profile
        // cannot be edited.
        assertNull(inKidsZone.addProfile)
        assertFalse(inKidsZone.showManageProfilesButton)
        val main = inKidsZone.profiles.single { it.profile.isMain }
        assertFalse(main.canEdit)
        // Tapping the main profile from the kids zone opens the math dialog and emits nothing, so
        // the zone stays on.
        viewModel.onProfileItemClicked(main, ProfileSwitcherMode.Select, 0, 2)
        val dialog = await { profilesState()?.mathCodeDialog }
        assertTrue(events.isEmpty())
        assertTrue(backend.appModeManager.isKidsZone)

        // Dismissing clears the dialog at once, as the next line checks without awaiting.
        viewModel.onMathCodeDismissRequest()
        assertNull(profilesState()!!.mathCodeDialog)
        // The validator takes the two digits in order: for digits "3" and "5", entering 3 then 5
        // passes and 5 then 3 fails.
        val question = QuestionAnswer("5 × 7", "3", "5")
        assertFalse(DefaultMathCodeChallengeValidator.isValid(question, "5", "3"))
        assertTrue(DefaultMathCodeChallengeValidator.isValid(question, "3", "5"))
        // The dialog captured before dismissal is still accepted; a correct entry emits Restart,
        // leaves the kids zone and selects the main profile.
        viewModel.onCorrectPinEntered(dialog)
        await { events.singleOrNull() }
        assertEquals(Event.Restart, events.removeAt(0))
        assertFalse(backend.appModeManager.isKidsZone)
        assertEquals(main.profile.id, backend.selectedProfileRepository.getSelectedProfileId().getOrNull()!!.id)
    }

    /**
     * Manage mode changes the title and intercepts back presses; tapping Tess in Edit mode asks to
     * open a Main-type form for a profile that cannot be removed, and back returns to Select mode.
     */
    @Test
    fun manageProfilesOpensTheFormOfTheProfileClicked() {
        runBlocking { backend.signIn() }
        viewModel.viewModelScope.launch { viewModel.event.collect { events += it } }
        viewModel.screenResumed(ProfileSwitcherMode.Select)
        await { profilesState() }

        viewModel.onManageProfilesClicked()
        val editing = profilesState()!!
        assertEquals(ProfileSwitcherMode.Edit, editing.mode)
        assertEquals(resources.profilesSwitcherEditModeTitle, editing.title)
        assertTrue(editing.shouldInterceptBackPress)

        viewModel.onProfileItemClicked(editing.profiles.head, ProfileSwitcherMode.Edit, 0, 1)
        val form = await { events.singleOrNull() as? Event.NavigateToProfileForm }.profileFormArgs
        assertEquals(ProfileFormType.Main, form.profileFormType)
        assertEquals("Tess", form.profile!!.name)
        assertFalse(form.profile!!.isRemovable)
        // The constraints passed to the form allow at most five profiles, as the backend reports
        // them.
        assertEquals(5, form.constraints.maxProfileCount)

        viewModel.onBackPressed()
        assertEquals(ProfileSwitcherMode.Select, profilesState()!!.mode)
    }
}
