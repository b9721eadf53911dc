/*
 * Shows a profile picker that lists user profiles and hands the user's choice to injected
 * navigators. On start it reuses profiles already held in the shared ProfileStore, or asks the
 * view model to load them when none are held. Loaded results are written back to the store. The
 * view model's effect mapper turns each list into one of three actions: open profile management,
 * show the list in the adapter, or select a single profile directly. Views are bound by hand in
 * onCreateView and released in onDestroyView, and load errors are posted to the event bus as
 * ErrorEvent.
 */
package be.pellatix.lfvp.profile.presentation.profileswitch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import be.pellatix.lfvp.designsystem.buttons.TertiaryButton
import be.pellatix.vtmgo.common.domain.user.UserProfile

import adapter.ProfilesAdapter

import be.pellatix.lfvp.profile.databinding.MainProfileSwitcherFragmentBinding
import be.pellatix.lfvp.profile.databinding.ProfileSwitcherBinding

import dialogs.InputDialog

import effects.ProfileSwitcherEffect

import errorview.ErrorView

import events.ErrorEvent

import features.FeatureFlags

import manage.ManageProfilesNavigator

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import parameters.CallerParametersMapper

import profilemodule.EventBus
import be.pellatix.lfvp.profile.R

import profilestore.ProfileNavigator
import profilestore.ProfileStore

import state.ProfilesState

import viewmodel.ProfileSwitcherViewModel

class ProfileSwitcherFragment : Fragment(), ProfilesAdapter.Listener, InputDialog.Listener,
    ErrorView.Listener {

    /**
     * Holds a value only between onCreateView and onDestroyView, so the `!!` reads in
     * onViewCreated depend on that call order.
     */
    private var binding: MainProfileSwitcherFragmentBinding? = null
    private val profileNavigator: ProfileNavigator by inject()
    private val profileState: ProfileStore by inject()
    private val viewModel by viewModel<ProfileSwitcherViewModel>()
    private val eventBus: EventBus by inject()
    private val featureFlags: FeatureFlags by inject()
    /**
     * Reading the injected delegates here resolves profileState and featureFlags when the fragment
     * is constructed, before onCreate runs.
     */
    private val profilesAdapter = ProfilesAdapter(
        host = this,
        profileStore = profileState,
        editMode = true,
        featureFlags = featureFlags
    )
    /**
     * Hands this fragment to the Koin factory as the navigator's parameter.
     */
    private val switchActions: ManageProfilesNavigator by inject {
        parametersOf(this)
    }
    /**
     * Read first in onStart or onViewCreated, after the fragment's arguments are attached.
     */
    private val callerParameters: ProfileSwitcherCallerParameters by lazy {
        get<CallerParametersMapper>().fromArguments(arguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers the view model's load call with the event bus before the superclass onCreate
        // runs.
        eventBus.register(this, viewModel::loadProfiles)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required view is looked up in turn, and missingId tracks the last ID tried so the
        // exception names it. For example, if the edit button is found but the RecyclerView is
        // not, missingChildId still holds main_profileswitcher_rcv, and that resource name goes
        // into the message.
        val view = inflater.inflate(R.layout.main_profile_switcher_fragment, container, false)
        var missingId = R.id.common_modal_header_close_img
        val closeImage = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (closeImage != null) {
            missingId = R.id.profile_switcher
            val profileSwitcher = ViewBindings.findChildViewById<View>(view, missingId)
            if (profileSwitcher != null) {
                var missingChildId = R.id.main_profileswitcher_edit
                val editButton = ViewBindings.findChildViewById<TertiaryButton>(profileSwitcher, missingChildId)
                if (editButton != null) {
                    missingChildId = R.id.main_profileswitcher_rcv
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(profileSwitcher, missingChildId)
                    if (recyclerView != null) {
                        missingChildId = R.id.main_profileswitcher_title
                        val title = ViewBindings.findChildViewById<TextView>(profileSwitcher, missingChildId)
                        if (title != null) {
                            val switcherBinding = ProfileSwitcherBinding(
                                profileSwitcher as ConstraintLayout,
                                editButton,
                                recyclerView,
                                title
                            )
                            // Assumes the layout root is a FrameLayout; any other root type makes
                            // this cast throw.
                            val root = view as FrameLayout
                            binding = MainProfileSwitcherFragmentBinding(root, closeImage, switcherBinding)
                            return root
                        }
                    }
                }
                // Reached when one of the three children inside the profile_switcher container is
                // missing.
                val resourceName = profileSwitcher.resources.getResourceName(missingChildId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        // Reached when the close image or the profile_switcher container itself is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        // A null or empty store value triggers a load. A non-empty list is mapped straight to an
        // effect, with no new load.
        val profiles = profileState.profiles.value
        profiles?.let {
            if (it.isEmpty()) {
                viewModel.loadProfiles()
            } else {
                viewModel.effectMapper.map(it, callerParameters.showOnlyKidsProfile)
                    .also { effect -> handleEffect(effect) }
            }
        } ?: run {
            viewModel.loadProfiles()
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses `!!` because the binding is set in onCreateView, which runs before this method.
        binding!!.profileSwitcher.mainProfileswitcherRcv.adapter = profilesAdapter

        with(binding!!.commonModalHeaderCloseImg) {
            // The close icon is shown only when the caller allows it, and tapping it finishes the
            // whole host activity.
            isVisible = callerParameters.isClosable

            setOnClickListener {
                requireActivity().finish()
            }
        }

        binding!!.profileSwitcher.mainProfileswitcherEdit.run {
            // The edit button is shown only when the profile-editing flag is on.
            isVisible = featureFlags.isProfileEditingEnabled()
            setOnClickListener {
                onManageProfiles()
            }
        }

        // Observing with viewLifecycleOwner ties updates to the view, so they stop once the
        // binding is cleared.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is ProfilesState.Loaded -> {
                    // Storing the list lets a later onStart map it directly instead of reloading.
                    profileState.profiles.value = it.profiles
                    handleEffect(
                        viewModel.effectMapper.map(
                            it.profiles,
                            callerParameters.showOnlyKidsProfile
                        )
                    )
                }

                is ProfilesState.Error -> {
                    // Errors are not shown here. They are forwarded to the event bus as title and
                    // message.
                    eventBus.post(
                        ErrorEvent(
                            it.title,
                            it.message
                        )
                    )
                }

                is ProfilesState.Loading -> {
                }
            }
        }
    }

    /**
     * Runs from both onStart and the state observer, so one list can lead to opening management,
     * filling the adapter, or selecting a profile at once.
     */
    private fun handleEffect(effect: ProfileSwitcherEffect) {
        when (effect) {
            is ProfileSwitcherEffect.ManageProfiles -> {
                switchActions.open(
                    effect.editMode,
                    effect.activeProfile,
                )
            }

            is ProfileSwitcherEffect.ShowProfiles -> {
                profilesAdapter.setProfiles(effect.profiles)
            }

            is ProfileSwitcherEffect.SelectProfile -> onProfileSelected(effect.profile)
        }
    }

    /**
     * Always opens in edit mode, with the store's current active profile.
     */
    override fun onManageProfiles() {
        switchActions.open(
            true,
            profileState.activeProfile,
        )
    }

    /**
     * Forwards the launching intent's data URI so selection can carry a deep link onward.
     */
    override fun onProfileSelected(profile: UserProfile) {
        val activity = requireActivity()
        profileNavigator.selectProfile(
            activity,
            profile,
            activity.supportFragmentManager,
            getDeeplinkUri(),
        )
    }

    /**
     * Forwards the dialog's entered value, which may be null, as the PIN.
     */
    override fun onDialogInput(dialog: DialogFragment, value: String?) {
        profileNavigator.submitPin(
            requireActivity(),
            value,
        )
    }

    override fun onDialogDismissed(dialog: DialogFragment) {
        // no-op
    }

    /**
     * Cancelling the dialog reloads the profiles so the list is refreshed.
     */
    override fun onDialogCancelled(dialog: DialogFragment) {
        viewModel.loadProfiles()
    }

    override fun onFullProfileSelected(profile: UserProfile.Full?) {
    }

    override fun onAddProfile() {
    }

    /**
     * Called from the error view's retry action and starts a fresh load.
     */
    override fun onRetry() {
        viewModel.loadProfiles()
    }

    /**
     * Returns null when there is no attached activity, no intent, or no data URI.
     */
    private fun getDeeplinkUri(): String? =
        activity?.intent?.data?.toString()
}
