/*
 * Shows the user's profiles in edit mode and reloads them when notified of changes. Loaded
 * profiles go from the view model's state into the repository's LiveData, and the list adapter
 * observes that LiveData. Collaborators come lazily from the injection scope. The view binding
 * exists only between onCreateView and onDestroyView. Load errors go to the navigator, which also
 * gets a retry hook at creation.
 */
package be.pellatix.lfvp.profile.presentation.editor

import adapters.ProfilesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.h2_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.vtmgo.common.domain.user.UserProfile
import be.pellatix.lfvp.profile.databinding.ProfileEditorFragmentBinding
import events.ErrorEvent
import factories.ViewModelFactories
import injection.InjectionExtensions
import listeners.ProfileChangeNotifier
import profile.ProfileNavigator
import be.pellatix.lfvp.profile.R
import profiles.ProfileSettings
import profiles.ProfileType
import repository.ProfileRepository
import state.ProfilesState
import tracking.ProfileEditorTracker
import viewmodels.ProfileEditorViewModel
import views.ViewFinder

/**
 * Fragment that shows the editing profiles.
 */
class ProfileEditorFragment : Fragment(), ProfilesAdapter.Listener, ProfileChangeNotifier.Listener {
    private var binding: ProfileEditorFragmentBinding? = null
    private val koinScope = InjectionExtensions.getScope(this)
    private val profileRepositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        InjectionExtensions.getScope(this).get<ProfileRepository>(null, ProfileRepository::class, null)
    }
    private val viewModel: ProfileEditorViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            ViewModelFactories.getViewModelFactory(this, ProfileEditorViewModel::class, null, null, koinScope)
        }
    )
    private val navigatorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        InjectionExtensions.getScope(this).get<ProfileNavigator>(null, ProfileNavigator::class, null)
    }
    private val profileSettingsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        InjectionExtensions.getScope(this).get<ProfileSettings>(null, ProfileSettings::class, null)
    }
    private val analyticsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        InjectionExtensions.getScope(this).get<ProfileEditorTracker>(
            { InjectionExtensions.parametersOf(this) },
            ProfileEditorTracker::class,
            null
        )
    }
    /**
     * Built at construction, so the repository and settings lazies resolve as soon as the fragment
     * is instantiated, not on first use.
     */
    private val adapter = ProfilesAdapter(
        this,
        profileRepository,
        isEdit = true,
        profileSettings = profileSettingsLazy.value
    )

    val profileRepository: ProfileRepository
        get() = profileRepositoryLazy.value

    override fun onProfilesChanged() {
        viewModel.loadProfiles()
    }

    /**
     * Clicks on a profile and on manage do nothing here; only the add and edit clicks are tracked.
     */
    override fun onProfileClicked(profile: UserProfile) = Unit

    override fun onAddProfileClicked() {
        analyticsLazy.value.trackAddProfile(profileRepository.getProfileType())
    }

    override fun onEditProfileClicked(full: UserProfile.Full) {
        // Main profiles are tracked as MAIN, and others use the repository's current profile type.
        // An edit of a profile with no id is not tracked.
        val profileType = if (full.mainProfile) ProfileType.MAIN else profileRepository.getProfileType()
        val id = full.id
        if (id != null) {
            analyticsLazy.value.trackEditProfile(profileType, id)
        }
    }

    override fun onManageClicked() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        // The navigator gets loadProfiles as the retry action for errors shown through it.
        navigatorLazy.value.registerRetry(this, viewModel::loadProfiles)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.profile_editor_fragment, container, false)
        // Holds the id of the view being looked up, for the error message.
        var id = R.id.profile_editor_back
        val back = ViewFinder.findChildViewById(id, view) as ImageView?
        if (back != null) {
            id = R.id.profile_editor_rcv
            val recycler = ViewFinder.findChildViewById(id, view) as RecyclerView?
            if (recycler != null) {
                id = R.id.profile_editor_title
                val title = ViewFinder.findChildViewById(id, view) as TextView?
                if (title != null) {
                    // The root is cast without a check, so a layout whose root is not a
                    // ConstraintLayout throws ClassCastException.
                    val root = view as ConstraintLayout
                    binding = ProfileEditorFragmentBinding(root, back, recycler, title)
                    return root
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that view's id, so the message
        // names the first missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected while the fragment instance outlives
        // them.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has just set the binding, so these non-null assertions hold.
        binding!!.profileEditorRcv.adapter = adapter
        val back = binding!!.profileEditorBack
        // Back closes the whole hosting activity, not just this fragment.
        h2_2.c0(back, View.OnClickListener {
            activity?.finish()
        })

        // Cached profiles are shown at once when the list is non-empty. A null or empty list calls
        // loadProfiles instead.
        profileRepository.getProfiles().value?.takeIf { it.isNotEmpty() }?.let {
            adapter.setProfiles(it)
        } ?: viewModel.loadProfiles()

        // Every later change to the repository list refreshes the adapter, including the values
        // posted below.
        profileRepository.getProfiles().observe(viewLifecycleOwner) { it ->
            adapter.setProfiles(it)
        }

        // Loaded results are posted into the repository's LiveData, and the observer above
        // forwards them to the adapter. The cast requires getProfiles to return a MutableLiveData.
        viewModel.state.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ProfilesState.Loaded -> {
                    (profileRepository.getProfiles() as MutableLiveData<List<UserProfile.Full>>).postValue(result.profiles)
                }
                is ProfilesState.Error -> {
                    // Errors go to the navigator along with their origin, and Loading changes
                    // nothing on screen.
                    navigatorLazy.value.showError(
                        ErrorEvent(result.error, result.origin)
                    )
                }
                is ProfilesState.Loading -> Unit
            }
        }
    }

}
