/*
 * Hosts the profile switcher in a Fragment. Its Compose view is a focus-blocking variant on TV and
 * a plain ComposeView elsewhere. The view model is built from the ProfileContext and told the
 * switcher mode on every resume; its state drives the screen. A back callback starts disabled and
 * is toggled by each new state. One-off events are collected while the view is started and turned
 * into restart, navigation or a logged failure.
 */
package be.pellatix.lfvp.profile.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.profile.api.ProfileContext
import be.pellatix.lfvp.profile.api.createProfileRepository
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.DefaultSwitchProfileInteractor
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewStateMaker
import be.pellatix.lfvp.profile.presentation.domain.AddProfileViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ProfileSwitcherFragment(
    internal val profileCtx: ProfileContext,
) : Fragment() {
    /**
     * The factory ignores modelClass and always builds a ProfileSwitcherViewModel, hence the
     * unchecked cast. It only runs when no stored instance exists. requireContext means the first
     * access must happen while the fragment is attached.
     */
    internal val viewModel: ProfileSwitcherViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                profileCtx.createProfileSwitcherViewModel(requireContext()) as T
        }
    }

    /**
     * Lazy, so one instance lives as long as the fragment and is re-registered for each new view
     * in onViewCreated. It starts disabled until the first state arrives.
     */
    private val onBackPressedCallback: ProfileSwitcherBackPressedCallback by lazy {
        ProfileSwitcherBackPressedCallback(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = requireContext().let { context ->
        if (context.resources.getBoolean(R.bool.is_tv)) {
            // On TV the view is built with the down and up focus directions and gets the layout
            // listener that shifts it upward. The content inside is the same on both branches.
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                addOnLayoutChangeListener(
                    ProfileFragmentSetContentListener()
                )
                setContent {
                    LfvpProviders(this@ProfileSwitcherFragment) {
                        ProfileSwitcherRoot(fragment = this@ProfileSwitcherFragment)
                    }
                }
            }
        } else {
            ComposeView(context).apply {
                setContent {
                    LfvpProviders(this@ProfileSwitcherFragment) {
                        ProfileSwitcherRoot(fragment = this@ProfileSwitcherFragment)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The mode is read again on every resume. If the argument is missing or is not a
        // ProfileSwitcherMode, the safe cast yields null and Select is used.
        viewModel.screenResumed(
            mode = arguments?.getSerializable(Arg.MODE) as? ProfileSwitcherViewState.Profiles.ProfileSwitcherMode
                ?: ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Select
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, the callback is removed when the view is destroyed, so
        // re-adding the same lazy instance for a new view does not register it twice.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback,
        )

        subscribeOnErrorResponse(
            key = ProfileSwitcherFragment::class.java.canonicalName.toString() + "_UNIQUE_ERROR_TAG",
        ) {
            // FIXME: Display errors
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted on start, so navigation is
            // never attempted while the fragment is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect(
                    ProfileSwitcherEventCollector(
                        fragment = this@ProfileSwitcherFragment,
                    )
                )
            }
        }
    }

    /**
     * Back goes to the view model only while the state asks for it (Edit mode back to Select).
     */
    internal fun onViewStateChanged(state: ProfileSwitcherViewState) {
        // The enabled flag decides whether the dispatcher calls handleOnBackPressed here. When it
        // is false, the system's normal back handling happens instead.
        onBackPressedCallback.isEnabled = state.shouldInterceptBackPress
    }

    /**
     * The signature matches the screen's add callback, and the fromUserInput flag is ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun addProfileSelected(addProfile: AddProfileViewState, fromUserInput: Boolean) =
        viewModel.onAddProfileClicked(addProfile)

    /**
     * Only the profile view state is forwarded; the id and canEdit arguments the screen supplies
     * are not used.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun editProfileSelected(profile: ProfileViewState, id: Profile.Id, canEdit: Boolean) =
        viewModel.onEditProfileClicked(profile)

    /**
     * The back button does what the back key does.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun onBackPressed(state: ProfileSwitcherViewState) =
        requireActivity().onBackPressedDispatcher.onBackPressed()

    companion object {
        object Arg {
            /**
             * The fully qualified prefix keeps this bundle key apart from keys other classes may
             * put in the same arguments.
             */
            internal const val MODE: String = "be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment.Arg.MODE"
        }
    }
}

/**
 * Hands back presses to the view model; enabled only while the state intercepts them.
 */
internal class ProfileSwitcherBackPressedCallback(
    private val fragment: ProfileSwitcherFragment,
) : OnBackPressedCallback(false) {
    /**
     * This is reached only while enabled, which is when the current state has
     * shouldInterceptBackPress set.
     */
    override fun handleOnBackPressed() = fragment.viewModel.onBackPressed()
}

/**
 * On TV the switcher draws from the top of its parent, wherever layout placed it.
 */
internal class ProfileFragmentSetContentListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Negating top cancels the layout offset. For example, with top = 120 the translation is
        // -120, so the view appears at its parent's top edge; with top = 0 it does not move.
        view.translationY = -top.toFloat()
    }
}

/**
 * What the view model asks of the screen: restart home once a profile is chosen, open the profile
 * form; a failure is only logged (the screen shows no error yet).
 */
internal class ProfileSwitcherEventCollector(
    private val fragment: ProfileSwitcherFragment,
) : FlowCollector<ProfileSwitcherViewModel.Event> {
    override suspend fun emit(value: ProfileSwitcherViewModel.Event) {
        // The navigator is looked up for each event. Restart passes the hosting activity and null,
        // while profile-form navigation uses this fragment's NavController with the event's
        // arguments.
        val navigator = fragment.profileCtx.navigator
        when (value) {
            is ProfileSwitcherViewModel.Event.Failure -> Timber.e(Exception(value.profileError.toString()))
            ProfileSwitcherViewModel.Event.Restart -> navigator.restartToHome(fragment.requireActivity(), null)
            is ProfileSwitcherViewModel.Event.NavigateToProfileForm ->
                navigator.navigateToProfileForm(fragment.findNavController(), value.profileFormArgs)
        }
    }
}

/**
 * One SelectedProfileRepository and one ActivateProfileInteractor are created and shared between
 * DefaultSwitchProfileInteractor and the view model. The TV flag only reaches the view state
 * maker.
 */
private fun ProfileContext.createProfileSwitcherViewModel(context: Context): ProfileSwitcherViewModel {
    val isTv = context.resources.getBoolean(R.bool.is_tv)
    val selectedProfileRepository = SelectedProfileRepository(appModeProvider)
    val activateProfileInteractor = ActivateProfileInteractor(selectedProfileRepository, appModeProvider)
    return ProfileSwitcherViewModel(
        createProfileRepository(),
        ProfileSwitcherViewStateMaker(resourceProvider, appModeProvider, isTv),
        DefaultSwitchProfileInteractor(appModeProvider, activateProfileInteractor),
        activateProfileInteractor,
        selectedProfileRepository,
    )
}
