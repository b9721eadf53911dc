/*
 * Renders the profile switcher screen with Compose under Robolectric, once wired to a real view
 * model and once on a fixed state. The first test logs in over OIDC against the app's backend,
 * stores the tokens, builds the repository, interactors and view model by hand, collects the view
 * model's events into a list and feeds its state to the screen; tapping Tess must give exactly one
 * Restart event and make Tess the selected profile. The second test gives the screen a fixed
 * Profiles state and counts calls of the manage-profiles callback.
 */
package be.pellatix.lfvp.profile

import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import arrow.core.nonEmptyListOf
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.login.api.TokensApi
import be.pellatix.lfvp.login.domain.OidcTokenHandler
import be.pellatix.lfvp.login.oidcLogin
import be.pellatix.lfvp.network.lfvpErrorOf
import be.pellatix.lfvp.profile.data.ProfileRepository
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.DefaultSwitchProfileInteractor
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileRequestBodyCreator
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.lfvp.profile.network.ProfileCrudApi
import be.pellatix.lfvp.profile.network.ProfileOverviewApi
import be.pellatix.lfvp.profile.network.ProfilesApi
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherViewModel
import be.pellatix.lfvp.profile.presentation.composable.ProfileSwitcherScreen
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.ProfileSwitcherMode
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewStateMaker
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.composeHostActivity
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile switcher's screen on the started app, signed in at its backend stand-in: the account's
 * profiles are listed and the one tapped becomes the app's selected profile.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSwitcherScreenTest {

    /**
     * The lower order makes this rule the outer one, so the host activity is set up before the
     * compose rule and torn down after it.
     */
    @get:Rule(order = 0)
    val hostActivity = composeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun theProfileTappedBecomesTheSelectedProfile() {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val graph = app.vtmGoDepGraphBuilder
        // Logs in through OIDC with a plain OkHttp client at the backend's host and port, then
        // hands the tokens to the handler, which stores the result in the auth data store; !!
        // fails the test if that step yields no value.
        runBlocking {
            val tokens = oidcLogin(OkHttpClient(), "http://${app.backend.hostAndPort}", graph.moshi)
            OidcTokenHandler(
                graph.lfvpApi.create(TokensApi::class.java), graph.platformConfig.zone,
                graph.deviceRegistrationInfoProvider(), graph.authManager.dataStore, null,
            ).handleOidcTokens(tokens).getOrNull()!!
        }
        // Every piece below shares this one app-mode manager over the app's shared preferences, so
        // what the interactors write is what selected reads back.
        val appMode = DefaultAppModeManager(graph.sharedPrefs)
        val selected = SelectedProfileRepository(appMode)
        val activate = ActivateProfileInteractor(selected, appMode)
        val repository = ProfileRepository(
            graph.lfvpApi.create(ProfilesApi::class.java),
            graph.lfvpApi.create(ProfileOverviewApi::class.java),
            graph.lfvpApi.create(ProfileCrudApi::class.java),
            ProfileRequestBodyCreator(SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)),
            appMode,
            graph.platformConfig.zone,
            ::lfvpErrorOf,
        )
        val viewModel = ProfileSwitcherViewModel(
            repository,
            ProfileSwitcherViewStateMaker(VtmGoProfileResourceProvider(app.resources), appMode, false),
            DefaultSwitchProfileInteractor(appMode, activate),
            activate,
            selected,
        )
        // Collected in viewModelScope, so events arrive only as the main looper runs, which the
        // waits below drive by idling it.
        val events = mutableListOf<ProfileSwitcherViewModel.Event>()
        viewModel.viewModelScope.launch { viewModel.event.collect { events += it } }
        compose.setContent {
            LfvpProviders {
                // collectAsStateWithLifecycle turns the view model's state into Compose state, so
                // the screen recomposes on each new value.
                val state by viewModel.state.collectAsStateWithLifecycle()
                ProfileSwitcherScreen(
                    callbacks = graph.analyticsEventTracker,
                    state = state,
                    onProfileItemClicked = viewModel::onProfileItemClicked,
                    onAddProfileClicked = { addProfile, _ -> viewModel.onAddProfileClicked(addProfile) },
                    onEditProfileClicked = { profile, _, _ -> viewModel.onEditProfileClicked(profile) },
                    onManageProfilesClicked = viewModel::onManageProfilesClicked,
                    onBack = { viewModel.onBackPressed() },
                    isValidPin = { _, _, _ -> false },
                    onCorrectPinEntered = viewModel::onCorrectPinEntered,
                    onIncorrectPinEntered = viewModel::onIncorrectPinEntered,
                    onDismisPinChallengeDialog = viewModel::onMathCodeDismissRequest,
                )
            }
        }
        // Select mode starts the load; each wait round idles the main looper, where viewModelScope
        // work runs, until a node described as Tess appears or five seconds pass.
        viewModel.screenResumed(ProfileSwitcherMode.Select)
        compose.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Tess")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(app.getString(be.pellatix.vtmgo.copy.R.string.profile_switcher_title)).assertExists()

        // The tap is expected to emit only Restart; the list comparison fails if any other event
        // came along.
        compose.onNodeWithContentDescription("Tess").performClick()
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); events.isNotEmpty() }

        assertEquals(listOf(ProfileSwitcherViewModel.Event.Restart), events)
        // Tess's id is fetched again from the backend and compared with the id the
        // selected-profile repository now returns.
        val tess = runBlocking { repository.getProfiles().getOrNull()!!.profiles.single { it.name == "Tess" } }
        assertEquals(tess.id, selected.getSelectedProfileId().getOrNull()?.id)
    }

    /**
     * The manage-profiles text is still found and clicked, but with the button hidden in the state
     * the callback must not run.
     */
    @Test
    fun aHiddenManageProfilesButtonDoesNothingWhenTapped() {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val resources = VtmGoProfileResourceProvider(app.resources)
        val tess = Profile("p-1", "Tess", "1990-01-01", Gender.UNDEFINED, Profile.Color("#000000", "#ffffff", "black", 1), true, false, true)
        // As on TV or in the kids zone: the switcher lists the profiles with the manage-profiles button hidden.
        val state = ProfileSwitcherViewState.Profiles(
            resources.profileSwitcherTitle, resources.profileSwitcherManageProfilesButtonText,
            nonEmptyListOf(ProfileViewState(tess, true)), 0, null, ProfileSwitcherMode.Select, false, false, false, null,
        )
        var manageClicks = 0
        compose.setContent {
            LfvpProviders {
                ProfileSwitcherScreen(
                    app.vtmGoDepGraphBuilder.analyticsEventTracker, state, { _, _, _, _ -> }, { _, _ -> }, { _, _, _ -> },
                    { manageClicks++ }, {}, { _, _, _ -> false }, {}, {}, {},
                )
            }
        }
        compose.onNodeWithText(app.getString(resources.profileSwitcherManageProfilesButtonText)).performClick()
        // Waits until Compose is idle, so any handling of the click has finished before the count
        // is checked.
        compose.waitForIdle()

        assertEquals(0, manageClicks)
    }
}
