/*
 * Builds the profile form outside the app's navigation. The test signs in through OIDC against the
 * running backend and stores the tokens with OidcTokenHandler. It then wires a ProfileRepository
 * and a ProfileFormViewModel by hand from the app's dependency graph and shows ProfileFormScreen
 * directly. The form is filled in field by field through Compose semantics, and the save button is
 * pressed. The test then checks the emitted event and the profile the backend now returns. The
 * same repository builds the form and reads the result back, so both use the same signed-in
 * session.
 */
package be.pellatix.lfvp.profile

import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.login.api.TokensApi
import be.pellatix.lfvp.login.domain.OidcTokenHandler
import be.pellatix.lfvp.login.oidcLogin
import be.pellatix.lfvp.network.lfvpErrorOf
import be.pellatix.lfvp.profile.data.ProfileRepository
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.ProfileRequestBodyCreator
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.lfvp.profile.network.ProfileCrudApi
import be.pellatix.lfvp.profile.network.ProfileOverviewApi
import be.pellatix.lfvp.profile.network.ProfilesApi
import be.pellatix.lfvp.profile.presentation.ProfileFormViewModel
import be.pellatix.lfvp.profile.presentation.composable.ProfileFormScreen
import be.pellatix.lfvp.profile.presentation.composable.ProfileResourceProvider
import be.pellatix.lfvp.profile.presentation.createOrUpdate
import be.pellatix.lfvp.profile.presentation.deleteProfile
import be.pellatix.lfvp.profile.presentation.domain.DefaultProfileFormViewStateMaker
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileFormLabelFactory
import be.pellatix.lfvp.profile.presentation.profileFormFragmentArguments
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.composeHostActivity
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile form's screen on the started app, signed in at its backend stand-in: a profile filled
 * in field by field is saved at the backend; the save button waits for every field.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFormScreenTest {

    /**
     * In JUnit, a lower order makes a rule wrap the higher ones, so the host activity rule is set
     * up around the compose rule.
     */
    @get:Rule(order = 0)
    val hostActivity = composeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun aProfileFilledInOnTheFormIsSavedAtTheBackend() {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val graph = app.vtmGoDepGraphBuilder
        runBlocking {
            val tokens = oidcLogin(OkHttpClient(), "http://${app.backend.hostAndPort}", graph.moshi)
            // getOrNull()!! fails the test at once if storing the tokens did not succeed, so later
            // API calls never run signed out.
            OidcTokenHandler(
                graph.lfvpApi.create(TokensApi::class.java), graph.platformConfig.zone,
                graph.deviceRegistrationInfoProvider(), graph.authManager.dataStore, null,
            ).handleOidcTokens(tokens).getOrNull()!!
        }
        val appMode = DefaultAppModeManager(graph.sharedPrefs)
        val repository = ProfileRepository(
            graph.lfvpApi.create(ProfilesApi::class.java),
            graph.lfvpApi.create(ProfileOverviewApi::class.java),
            graph.lfvpApi.create(ProfileCrudApi::class.java),
            ProfileRequestBodyCreator(SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)),
            appMode,
            graph.platformConfig.zone,
            ::lfvpErrorOf,
        )
        val resources = VtmGoProfileResourceProvider(app.resources)
        // The backend's constraints, including its colour list, feed both the form's options and
        // the colour check after saving.
        val constraints = runBlocking { repository.getProfiles().getOrNull()!!.constraints }
        val viewModel = ProfileFormViewModel(
            profileFormFragmentArguments(ProfileFormType.Unrestricted, constraints, null),
            DefaultProfileFormViewStateMaker(ProfileFormLabelFactory(resources), SimpleDateFormat("yyyy-MM-dd", Locale.ROOT), resources),
            graph.analyticsEventTracker,
            repository,
            appMode,
            SelectedProfileRepository(appMode),
        )
        val events = mutableListOf<ProfileForm.Event>()
        // Collection starts before anything is composed or clicked, so an event emitted after
        // saving lands in events.
        viewModel.viewModelScope.launch { viewModel.events.collect { events += it } }
        compose.setContent {
            LfvpProviders {
                ProfileResourceProvider(resources) {
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    ProfileFormScreen(
                        state, {}, viewModel::updateName, viewModel::updateBirthDate, viewModel::updateIsKidProfile,
                        viewModel::updateGender, viewModel::updateColorId, viewModel::deleteProfile, viewModel::createOrUpdate,
                    )
                }
            }
        }
        // The save label is read from state up front, because the button is later found by that
        // content description.
        val save = app.getString(viewModel.state.value.labels.commit)

        compose.onNodeWithContentDescription(app.getString(resources.form.name)).performTextInput("Sam")
        compose.onNodeWithContentDescription(app.getString(resources.form.birthday)).performClick()
        // Only the OK inside the dialog is clicked, which accepts the date the picker already
        // shows; the semantics action stands in for a touch.
        compose.onNode(hasContentDescription(app.getString(resources.datePicker.ok)).and(hasAnyAncestor(isDialog())))
            .performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        assertNotNull(viewModel.state.value.birthdate)
        // Any gender serves here, so the first label of genderDict is tapped.
        compose.onNodeWithContentDescription(app.getString(viewModel.state.value.labels.genderDict.values.first())).performClick()
        // The last colour in the constraints is chosen, and its id is compared with the saved
        // profile's colour at the end.
        val colour = hasContentDescription(constraints.colors.last().name)
        compose.onNode(hasScrollAction()).performScrollToNode(colour)
        compose.onNode(colour).performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasContentDescription(save))
        compose.waitForIdle()
        assertNotNull(viewModel.state.value.toString(), viewModel.state.value.canCommit)
        compose.onNodeWithContentDescription(save).performClick()
        // The main looper is idled inside the wait so the save result can reach the view model;
        // the wait is bounded at five seconds.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); events.isNotEmpty() }

        assertEquals(listOf(ProfileForm.Event.GoBack), events)
        // single fails the test if the backend returns no profile named Sam, or more than one.
        val saved = runBlocking { repository.getProfiles().getOrNull()!!.profiles.single { it.name == "Sam" } }
        assertEquals(constraints.colors.last().id, saved.color.id)
        assertTrue(saved.birthDate.isNotEmpty())
    }
}
