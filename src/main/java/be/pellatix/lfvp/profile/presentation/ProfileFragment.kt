/*
 * Shows the profile page as Compose content inside a fragment and wires it to a ProfileViewModel
 * built from the ProfileContext. The fragment creates the view model lazily and tells it when the
 * screen is created and resumed. While the view is started, it collects the view model's one-off
 * events to show toasts, open links, log failures or restart to home. ProfileContent reads the
 * view model's state and hands the screen every click handler. Most of these are view model
 * methods or navigator calls that need the fragment's NavController or activity.
 */
package be.pellatix.lfvp.profile.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.toComposeBrush
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.login.domain.ProfileOverviewListInteractor
import be.pellatix.lfvp.profile.api.ProfileCallbacks
import be.pellatix.lfvp.profile.api.ProfileContext
import be.pellatix.lfvp.profile.api.createProfileRepository
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.CurrentProfileFinder
import be.pellatix.lfvp.profile.domain.CycleCompatibilityModeInteractor
import be.pellatix.lfvp.profile.domain.DefaultSwitchProfileInteractor
import be.pellatix.lfvp.profile.domain.DetermineNextCompatibilityModeInteractor
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.presentation.composable.MathDialogSubmitCallback
import be.pellatix.lfvp.profile.presentation.composable.ProfileResourceProvider
import be.pellatix.lfvp.profile.presentation.domain.CurrentProfile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewListViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewViewStateMapper
import be.pellatix.lfvp.profile.api.navigateToProfileForm
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The profile page; only a FragmentFactory that passes profileCtx can build it.
 */
class ProfileFragment(internal val profileCtx: ProfileContext) : Fragment() {
    /**
     * viewModels scopes the model to this fragment. The factory runs only when the fragment's
     * ViewModelStore holds no ProfileViewModel yet, so a configuration change reuses the existing
     * model instead of building a new one.
     */
    internal val viewModel: ProfileViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * The factory ignores modelClass and returns a ProfileViewModel for every request, so
             * the cast holds only because this delegate asks for ProfileViewModel.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                profileCtx.createProfileViewModel(requireContext()) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, not on each view recreation. Touching
        // viewModel here is also what first builds the model, so requireContext inside the factory
        // needs the fragment to be attached at this point.
        viewModel.onProfileOverviewScreenCreated()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // LfvpProviders supplies the design-system locals. ProfileResourceProvider makes
        // profileCtx.resourceProvider available to the composables below.
        setContent {
            LfvpProviders(this@ProfileFragment) {
                ProfileResourceProvider(profileCtx.resourceProvider) {
                    ProfileContent(this@ProfileFragment)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are collected on the view's lifecycle. Collection stops when the view drops below
        // STARTED and starts again on return, so onEvent only runs while requireContext and
        // requireActivity can succeed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect { onEvent(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from the profile form or settings, so the
        // view model can refresh what the page shows.
        viewModel.onScreenResumed()
    }

    private fun onEvent(event: ProfileViewModel.Event) {
        // The when is exhaustive over Event. A new event type fails to compile until it is handled
        // here.
        when (event) {
            is ProfileViewModel.Event.ShowMessage -> Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG).show()
            is ProfileViewModel.Event.NavigateToUrl -> openUrl(event.url)
            is ProfileViewModel.Event.Failure -> Timber.e(Exception(event.error.toString()))
            // Restart hands the activity to the navigator with null as the second argument.
            ProfileViewModel.Event.Restart -> profileCtx.navigator.restartToHome(requireActivity(), null)
        }
    }

    internal fun openUrl(url: String) {
        // When no installed app can open the URL, the error is only logged and the user sees
        // nothing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    /**
     * The form type comes from the add tile. The profile argument is null because a new profile is
     * being created.
     */
    internal fun onAddProfileClicked(addProfile: ProfileOverviewItemViewState.Profiles.AddProfile, constraints: Constraints) =
        profileCtx.navigator.navigateToProfileForm(findNavController(), addProfile.type, constraints, null)

    /**
     * isKid is checked before isMain. A profile with both flags set opens as Kid, a main adult
     * opens as Main, and any other profile opens as Unrestricted.
     */
    internal fun onEditProfileClicked(profile: Profile, constraints: Constraints) = profileCtx.navigator.navigateToProfileForm(
        findNavController(),
        if (profile.isKid) ProfileFormType.Kid else if (profile.isMain) ProfileFormType.Main else ProfileFormType.Unrestricted,
        constraints,
        profile,
    )
}

@Composable
private fun ProfileContent(fragment: ProfileFragment) {
    // The fragment is passed in so that handlers can reach its view model, context, NavController
    // and activity when they fire.
    val viewModel = fragment.viewModel
    val profileCtx = fragment.profileCtx
    val state by viewModel.state.collectAsStateWithLifecycle()
    val interactionSource = remember { MutableInteractionSource() }
    // The constraints come from the first Profiles item of an Items state. While loading, or when
    // no Profiles item exists, the value is null and add-profile clicks do nothing.
    val constraints = ((state as? ProfileOverviewListViewState.Items)?.items
        ?.firstOrNull { it is ProfileOverviewItemViewState.Profiles } as? ProfileOverviewItemViewState.Profiles)?.constraints
    val navigator = profileCtx.navigator
    // The screen is built from the state and all handlers, then invoked. The current profile link
    // is dropped and only the click is reported. Math code answers go to the context's validator.
    ProfileScreenLambda(
        viewState = state,
        isDeveloperSettingsEnabled = profileCtx.isDeveloperSettingsEnabled,
        callbacks = viewModel.profileCallbacks,
        onWrongCodeDialogTryAgainClicked = viewModel::onWrongCodeTryAgainClicked,
        onWrongCodeCancelClicked = viewModel::onWrongCodeCancelClicked,
        onQuestionCorrectlyAnswered = viewModel::onCorrectPinEntered,
        onMathCodeDismissRequest = viewModel::onMathCodeDismissRequest,
        onQuestionIncorrectlyAnswered = viewModel::onIncorrectPinEntered,
        onSettingsClicked = { navigator.navigateToSettings(fragment.findNavController()) },
        onLoginClicked = { navigator.navigateToLogin(fragment.requireActivity(), fragment.findNavController()) },
        onAddProfileClicked = { addProfile -> constraints?.let { fragment.onAddProfileClicked(addProfile, it) } },
        onMathCodeEntered = profileCtx.mathCodeChallengeValidator::isValid,
        onProfileItemClicked = viewModel::onProfileItemClicked,
        onLogOffClicked = { navigator.logOff(fragment.requireActivity()) },
        onCurrentVersionNumberMultiClicked = viewModel::onCurrentVersionNumberMultiClicked,
        onExternalLinkClicked = { viewModel.onExternalLinkClicked(it.url) },
        onManageProfilesClicked = { navigator.navigateToManageProfiles(fragment.findNavController()) },
        onEditProfileClicked = fragment::onEditProfileClicked,
        onCurrentProfileClicked = { link: CurrentProfile.Link -> viewModel.onCurrentProfileClicked() },
        onSubscriptionManagementClicked = { subscriptions: Subscriptions ->
            navigator.navigateToSubscription(fragment.findNavController(), subscriptions)
        },
        onPrivacyWallClicked = { navigator.navigateToPrivacyWall(fragment.requireActivity()) },
        modifier = Modifier
            .fillMaxSize()
            .background(lfvpStyleDictionary.baseColorUiDark1.toComposeBrush()),
        interactionSource = interactionSource,
        onDeveloperSettingsClicked = { navigator.navigateToDeveloperSettings(fragment.findNavController()) },
    ).invoke()
}

/**
 * The crossfade is keyed only on whether the state is Loading. Switching between two non-loading
 * states does not crossfade.
 */
@Composable
internal fun ProfileScreen(
    viewState: ProfileOverviewListViewState,
    isDeveloperSettingsEnabled: Boolean,
    callbacks: ProfileCallbacks,
    onWrongCodeDialogTryAgainClicked: (SelectedProfile) -> Unit,
    onWrongCodeCancelClicked: () -> Unit,
    onQuestionCorrectlyAnswered: (ProfileOverviewListViewState.Items.MathCodeDialog) -> Unit,
    onMathCodeDismissRequest: () -> Unit,
    onQuestionIncorrectlyAnswered: (ProfileOverviewListViewState.Items.MathCodeDialog) -> Unit,
    onSettingsClicked: () -> Unit,
    onLoginClicked: () -> Unit,
    onAddProfileClicked: (ProfileOverviewItemViewState.Profiles.AddProfile) -> Unit,
    onMathCodeEntered: MathDialogSubmitCallback,
    onProfileItemClicked: (Profile) -> Unit,
    onLogOffClicked: () -> Unit,
    onCurrentVersionNumberMultiClicked: () -> Unit,
    onExternalLinkClicked: (ProfileOverviewItemViewState.Url) -> Unit,
    onManageProfilesClicked: () -> Unit,
    onEditProfileClicked: (Profile, Constraints) -> Unit,
    onCurrentProfileClicked: (CurrentProfile.Link) -> Unit,
    onSubscriptionManagementClicked: (Subscriptions) -> Unit,
    onPrivacyWallClicked: () -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    onDeveloperSettingsClicked: () -> Unit,
) {
    // The content receives the full viewState and the isLoading key, so the screen decides what to
    // draw for each state.
    Crossfade(viewState is ProfileOverviewListViewState.Loading, label = "profile screen") { isLoading ->
        ProfileScreenContent(
            modifier, viewState, onWrongCodeDialogTryAgainClicked, onWrongCodeCancelClicked, callbacks,
            onMathCodeEntered, onMathCodeDismissRequest, onQuestionCorrectlyAnswered, onQuestionIncorrectlyAnswered,
            onProfileItemClicked, onSettingsClicked, onExternalLinkClicked, onLoginClicked,
            onSubscriptionManagementClicked, onManageProfilesClicked, onPrivacyWallClicked, onAddProfileClicked,
            onEditProfileClicked, onCurrentProfileClicked, onLogOffClicked, onCurrentVersionNumberMultiClicked,
            isDeveloperSettingsEnabled, interactionSource, onDeveloperSettingsClicked,
        ).invoke(isLoading)
    }
}

/**
 * Builds the page's view model from the context each time the ViewModel factory runs.
 */
private fun ProfileContext.createProfileViewModel(context: Context): ProfileViewModel {
    // The is_tv resource boolean picks the TV or mobile layout of the mapped view state.
    val isTv = context.resources.getBoolean(R.bool.is_tv)
    // The repository reads and writes the selected profile through the same app mode provider that
    // the switch interactor checks for the kids zone.
    val selectedProfileRepository = SelectedProfileRepository(appModeProvider)
    // This single ActivateProfileInteractor is shared by the switch interactor and the view model.
    // Activation by a direct switch and activation after the math code go the same way.
    val activateProfileInteractor = ActivateProfileInteractor(selectedProfileRepository, appModeProvider)
    // Each factory run creates a new profile repository from the context.
    val repository = createProfileRepository()
    return ProfileViewModel(
        ProfileOverviewListInteractor(
            authenticationManager,
            repository,
            CurrentProfileFinder(selectedProfileRepository),
            authenticatedOverviewItemProvider,
            unauthenticatedOverviewItemProvider,
            compatibilityModeRepository::currentMode,
        ),
        ProfileOverviewViewStateMapper(resourceProvider, isTv),
        callbacks,
        DefaultSwitchProfileInteractor(appModeProvider, activateProfileInteractor),
        activateProfileInteractor,
        CycleCompatibilityModeInteractor(
            DetermineNextCompatibilityModeInteractor(compatibilityModeRepository),
            compatibilityModeRepository,
            resourceProvider,
        ),
    )
}
