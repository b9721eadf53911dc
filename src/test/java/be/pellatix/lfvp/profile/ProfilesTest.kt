package be.pellatix.lfvp.profile

import android.app.Application

import androidx.test.ext.junit.runners.AndroidJUnit4

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.login.SignedInBackend
import be.pellatix.lfvp.profile.data.ProfileRepository
import be.pellatix.lfvp.profile.domain.DefaultShouldSelectProfileInteractor
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.ProfileRequestBodyCreator
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.mobileShouldSelectProfileCallback
import be.pellatix.lfvp.profile.network.ColorResponse
import be.pellatix.lfvp.profile.network.ProfileResponse
import be.pellatix.lfvp.userdata.api.UserDataApi

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The account's profiles on the backend stand-in: list and choose one, create, edit and delete. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ProfilesTest {
    private val backend = SignedInBackend()
    private val repository = ProfileRepository(
        backend.retrofit.create(be.pellatix.lfvp.profile.network.ProfilesApi::class.java),
        backend.retrofit.create(be.pellatix.lfvp.profile.network.ProfileOverviewApi::class.java),
        backend.retrofit.create(be.pellatix.lfvp.profile.network.ProfileCrudApi::class.java),
        ProfileRequestBodyCreator(SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)),
        backend.appModeManager,
        "vtmgo",
    ) { LfvpError.Generic(it.message) }
    private val shouldSelectProfile = DefaultShouldSelectProfileInteractor(
        ProfileAuthenticationManager(backend.authRepository),
        backend.appModeManager,
        DefaultCurrentTimeProvider(),
        mobileShouldSelectProfileCallback(),
    )

    @After
    fun tearDown() = backend.stop()

    private fun birthday(year: Int) = Calendar.getInstance().apply { set(year, Calendar.MAY, 1) }

    @Test
    fun chooseCreateEditAndDeleteAProfile() = runBlocking {
        backend.signIn()
        assertTrue(shouldSelectProfile.shouldSelectProfile(true))
        val main = repository.getProfiles().getOrNull()!!.profiles.single()
        assertTrue(main.isMain)
        assertEquals("Tess", main.name)

        assertTrue(repository.createProfile("Robin", Gender.UNDEFINED, true, birthday(2018), 2).isRight())
        val profiles = repository.getProfiles().getOrNull()!!
        val kid = profiles.profiles.single { !it.isMain }
        assertEquals(listOf("Robin", "2018-05-01", "2"), listOf(kid.name, kid.birthDate, kid.color.id.toString()))
        assertTrue(kid.isKid)
        assertEquals(4, profiles.constraints.colors.size)

        assertTrue(repository.updateProfile(Profile.Id(kid.id), "Rob", Gender.MALE, true, birthday(2017), 3).isRight())
        val edited = repository.getProfileOverview().getOrNull()!!.profiles.single { it.id == kid.id }
        assertEquals(listOf("Rob", "2017-05-01", "MALE", "3"), listOf(edited.name, edited.birthDate, edited.gender.name, edited.color.id.toString()))

        backend.selectedProfileRepository.saveSelectedProfile(
            SelectedProfile(Profile.Id(edited.id), edited.name, edited.color.start, edited.color.end, edited.isKid),
        )
        assertFalse(shouldSelectProfile.shouldSelectProfile(false))
        assertTrue(backend.retrofit.create(UserDataApi::class.java).addToMyList("VTM_GO", "m-northwind").isSuccessful)
        assertEquals(listOf("m-northwind"), backend.standIn.state.myList[edited.id])

        assertTrue(repository.deleteProfile(Profile.Id(kid.id)).isRight())
        assertEquals(listOf(main.id), repository.getProfiles().getOrNull()!!.profiles.map { it.id })
    }

    @Test
    fun refusedChangesAndUnreadableProfilesAreProfileErrors() = runBlocking {
        backend.signIn()
        val main = repository.getProfiles().getOrNull()!!.profiles.single()

        val unnamed = repository.createProfile("  ", Gender.FEMALE, false, birthday(1990), 1).leftOrNull()
        assertTrue("$unnamed", unnamed is ProfileError.Lfvp)
        val lastOne = repository.deleteProfile(Profile.Id(main.id)).leftOrNull()
        assertTrue("$lastOne", lastOne is ProfileError.Lfvp)
        assertEquals(1, repository.getProfiles().getOrNull()!!.profiles.size)

        val unknownGender = ProfileResponse("p", "P", "2000-01-01", "OTHER", ColorResponse("#000", "#fff", "black", 1), false, false)
        assertTrue(repository.map(unknownGender).leftOrNull() is ProfileError.Parsing)
    }
}
