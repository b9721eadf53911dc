/*
 * Drives the profile form's view model directly against a signed-in backend, checking when a
 * commit is offered and what create, edit and delete do to the account's profiles. Each test signs
 * in, then builds view models through form, which reads the profile constraints from the
 * repository and starts collecting the view model's events into one shared list. awaitEvent pumps
 * the Robolectric main looper until that list holds an event and then removes the oldest one, so a
 * test handles events in arrival order. The repository, resources and analytics tracker are fields
 * shared by every view model a test builds, and tearDown stops the backend after each test.
 */
package be.pellatix.lfvp.profile

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper

import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4

import be.pellatix.lfvp.analytics.DefaultExtrasProvider
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.components.login.DefaultLoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.login.SignedInBackend
import be.pellatix.lfvp.profile.data.ProfileRepository
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.ProfileRequestBodyCreator
import be.pellatix.lfvp.profile.domain.toSelectedProfile
import be.pellatix.lfvp.profile.network.ProfileCrudApi
import be.pellatix.lfvp.profile.network.ProfileOverviewApi
import be.pellatix.lfvp.profile.network.ProfilesApi
import be.pellatix.lfvp.profile.presentation.ProfileFormViewModel
import be.pellatix.lfvp.profile.presentation.createOrUpdate
import be.pellatix.lfvp.profile.presentation.deleteProfile
import be.pellatix.lfvp.profile.presentation.profileFormFragmentArguments
import be.pellatix.lfvp.profile.presentation.domain.DefaultProfileFormViewStateMaker
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileFormLabelFactory
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider

import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The profile form against the backend stand-in: its validation, create, edit into a kid, delete. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ProfileFormTest {
    /**
     * Each test instance gets its own backend; its retrofit, app mode manager, preferences and
     * selected-profile repository feed every collaborator below.
     */
    private val backend = SignedInBackend()
    /**
     * The request-body creator gets a yyyy-MM-dd format in Locale.ROOT so formatted dates do not
     * depend on the device locale, and the trailing lambda turns a failure into LfvpError.Generic
     * carrying its message.
     */
    private val repository = ProfileRepository(
        backend.retrofit.create(ProfilesApi::class.java),
        backend.retrofit.create(ProfileOverviewApi::class.java),
        backend.retrofit.create(ProfileCrudApi::class.java),
        ProfileRequestBodyCreator(SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)),
        backend.appModeManager,
        "vtmgo",
    ) { LfvpError.Generic(it.message) }
    /**
     * The same resource provider feeds the label factory and the view-state maker in form, so
     * label assertions compare against the ids these produce.
     */
    private val resources = VtmGoProfileResourceProvider(backend.app.resources)
    /**
     * A real Firebase analytics tracker over the test app; the connectivity manager, the
     * punctuation regex and the yyyyMMdd format are lazy, so each is created only when first used.
     */
    private val tracker = FirebaseAnalyticsEventTracker(
        FirebaseAnalytics.getInstance(backend.app),
        DefaultExtrasProvider(
            backend.app, backend.appModeManager, backend.authRepository,
            lazy { backend.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager },
            backend.prefs, DefaultLoginDeviceRegistrationInfoProvider(backend.prefs),
            lazy { "\\p{Punct}".toRegex() }, lazy { SimpleDateFormat("yyyyMMdd", Locale.ROOT) },
        ),
    )
    /**
     * Filled by the collector each form starts, shared by all view models a test creates, and
     * drained from the front by awaitEvent.
     */
    private val events = mutableListOf<ProfileForm.Event>()

    /**
     * Stops the backend after each test; a new test instance builds a new one with its fields.
     */
    @After
    fun tearDown() = backend.stop()

    /**
     * Loads the current constraints with a blocking call, where !! fails the test if the profile
     * list cannot be read, builds the fragment arguments for the type and profile (the tests pass
     * null when creating), and wires the view model; the collector launched in viewModelScope
     * appends every event to events.
     */
    private fun form(type: ProfileFormType, profile: Profile?): ProfileFormViewModel {
        val constraints = runBlocking { repository.getProfiles().getOrNull()!!.constraints }
        return ProfileFormViewModel(
            profileFormFragmentArguments(type, constraints, profile),
            DefaultProfileFormViewStateMaker(ProfileFormLabelFactory(resources), SimpleDateFormat("yyyy-MM-dd", Locale.ROOT), resources),
            tracker,
            repository,
            backend.appModeManager,
            backend.selectedProfileRepository,
        ).also { vm -> vm.viewModelScope.launch { vm.events.collect { events += it } } }
    }

    /**
     * Tries up to 500 times, idling the main looper each round so work queued on viewModelScope
     * runs, then sleeping 10 ms, so it gives up with "timed out" after roughly five seconds of
     * sleeps plus idle time.
     */
    private fun awaitEvent(): ProfileForm.Event {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // The return leaves awaitEvent from inside the repeat block, which is allowed because
            // repeat is inline; removing the event means the next call waits for a new one.
            events.firstOrNull()?.let { return events.removeAt(0) }
            Thread.sleep(10)
        }
        error("timed out")
    }

    /**
     * The current moment moved back by whole years, so yearsAgo(30) is today's date thirty years
     * earlier.
     */
    private fun yearsAgo(years: Int) = Calendar.getInstance().apply { add(Calendar.YEAR, -years) }

    /**
     * Re-reads the account's profiles from the backend with a blocking call, used after each
     * change to see what the server holds rather than what the form shows.
     */
    private fun profiles() = runBlocking { repository.getProfiles().getOrNull()!!.profiles }

    /**
     * A new form offers neither commit nor delete; a blank name keeps commit null while the other
     * fields are set, and the name Ann yields a commit holding exactly the entered name, gender
     * and colour with isKidsProfile false. The main profile's form uses the update-adult label,
     * never offers delete and accepts only an adult birth date.
     */
    @Test
    fun aProfileIsCommittedOnlyWhenEveryFieldIsValid() {
        runBlocking { backend.signIn() }
        val create = form(ProfileFormType.Unrestricted, null)
        assertNull(create.state.value.canCommit)
        assertNull(create.state.value.canDelete)
        // Three spaces count as no name, which is why canCommit is still null after birth date,
        // gender and colour are set below.
        create.updateName("   ")
        create.updateBirthDate(yearsAgo(30))
        create.updateGender(Gender.FEMALE)
        create.updateColorId(2)
        assertNull(create.state.value.canCommit)
        create.updateName("Ann")
        val commit = create.state.value.canCommit!!
        assertEquals(listOf("Ann", Gender.FEMALE, false, 2), listOf(commit.name, commit.gender, commit.isKidsProfile, commit.colorId))

        // single() holds because the signed-in account starts with one profile, which is edited
        // here as the main profile.
        val main = form(ProfileFormType.Main, profiles().single())
        assertEquals(be.pellatix.vtmgo.copy.R.string.profile_form_update_adult_profile, main.state.value.labels.commit)
        assertNull(main.state.value.canDelete)
        // A birth date ten years back leaves the main profile's commit null, while forty years
        // back makes it available again.
        main.updateBirthDate(yearsAgo(10))
        assertNull(main.state.value.canCommit)
        main.updateBirthDate(yearsAgo(40))
        assertNotNull(main.state.value.canCommit)
    }

    /**
     * Sam is created as an adult, giving GoBack; then, selected, Sam is edited into a kid, giving
     * SwitchZone and the kids zone; finally the delete gives GoBack and the account holds only
     * Tess again.
     */
    @Test
    fun createEditIntoAKidAndDeleteAProfile() {
        runBlocking { backend.signIn() }
        val create = form(ProfileFormType.Unrestricted, null)
        create.updateName("Sam")
        create.updateBirthDate(yearsAgo(25))
        create.updateGender(Gender.MALE)
        create.updateColorId(3)
        // createOrUpdate suspends, so it is launched in the view model's scope, and awaitEvent
        // idles the looper until its event has been collected.
        create.viewModelScope.launch { create.createOrUpdate(create.state.value.canCommit!!) }
        assertEquals(ProfileForm.Event.GoBack, awaitEvent())
        val sam = profiles().single { it.name == "Sam" }
        assertFalse(sam.isKid)

        // Sam becomes the selected profile before the edit, so the edit below changes the profile
        // that is currently in use.
        backend.selectedProfileRepository.saveSelectedProfile(sam.toSelectedProfile())
        val edit = form(ProfileFormType.Unrestricted, sam)
        // A birth date in May, eight years before the current year, goes through the kid-specific
        // setter, after which the state reports a kids profile.
        edit.onKidBirthdateSelected(Calendar.getInstance().get(Calendar.YEAR) - 8, Calendar.MAY, 1)
        val kidState = edit.state.value
        assertTrue(kidState.isKidsProfile)
        // Both ids are resolved to strings, so the check compares the shown text and not the
        // resource ids.
        assertEquals(backend.app.getString(be.pellatix.vtmgo.copy.R.string.profile_form_update_kids_title), backend.app.getString(kidState.labels.title))
        edit.viewModelScope.launch { edit.createOrUpdate(kidState.canCommit!!) }
        assertEquals(ProfileForm.Event.SwitchZone, awaitEvent())
        assertTrue(backend.appModeManager.isKidsZone)
        // The server's copy is read again, showing that the kid flag was saved and not only shown
        // in the form.
        assertTrue(profiles().single { it.id == sam.id }.isKid)

        // The form is built on Sam as reloaded from the server, so its delete acts on the profile
        // as the backend now holds it.
        val delete = form(ProfileFormType.Unrestricted, profiles().single { it.id == sam.id })
        delete.viewModelScope.launch { delete.deleteProfile(delete.state.value.canDelete!!) }
        assertEquals(ProfileForm.Event.GoBack, awaitEvent())
        // Only the account's starting profile remains after the delete.
        assertEquals(listOf("Tess"), profiles().map { it.name })
    }
}
