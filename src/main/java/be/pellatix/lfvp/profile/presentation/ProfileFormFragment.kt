/*
 * Hosts a Jetpack Compose profile form inside a Fragment and connects it to a ProfileFormViewModel
 * built from the injected ProfileContext. The view model reads its arguments from the fragment's
 * bundle and is created lazily, on first use, through a custom factory. The Compose tree reads
 * state from the view model and sends user edits back to it through method references. A
 * lifecycle-bound collector watches the view model's one-off events and pops the back stack on
 * GoBack. Error responses tagged for this screen route to the host's event handler.
 */
package be.pellatix.lfvp.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.profile.api.ProfileContext
import be.pellatix.lfvp.profile.api.createProfileRepository
import be.pellatix.lfvp.profile.api.ProfileEvent
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.lfvp.profile.presentation.composable.ProfileFormScreen
import be.pellatix.lfvp.profile.presentation.composable.ProfileResourceProvider
import be.pellatix.lfvp.profile.presentation.domain.DefaultProfileFormViewStateMaker
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileFormLabelFactory
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Because this constructor takes a parameter, the system cannot re-create the fragment with its
 * default factory, so the host must supply it, for example through a FragmentFactory.
 */
class ProfileFormFragment(private val profileContext: ProfileContext) : Fragment() {

    /**
     * Lazy, so the bundle is read only on first access. requireArguments throws if no bundle was
     * set, and requireNotNull throws if the bundle has no entry under EXTRA_ARGS.
     */
    private val args: ProfileFormFragmentArguments by lazy {
        requireNotNull(requireArguments().getParcelable<ProfileFormFragmentArguments>(EXTRA_ARGS))
    }

    /**
     * The factory runs only when the ViewModelStore has no instance yet. After a configuration
     * change the existing view model is reused, together with the args it first captured.
     */
    private val viewModel: ProfileFormViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel() as T
        }
    }

    private fun createViewModel(): ProfileFormViewModel {
        val resourceProvider = profileContext.resourceProvider
        return ProfileFormViewModel(
            args,
            DefaultProfileFormViewStateMaker(
                ProfileFormLabelFactory(resourceProvider),
                SimpleDateFormat("yyyy-MM-dd", Locale.ROOT),
                resourceProvider,
            ),
            profileContext.callbacks.tracker,
            profileContext.createProfileRepository(),
            profileContext.appModeProvider,
            SelectedProfileRepository(profileContext.appModeProvider),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // TV devices get the focus-aware view and layout shift. Other devices get a plain
        // ComposeView with the same content.
        return if (context.resources.getBoolean(R.bool.is_tv)) {
            // Only the down and up focus directions are passed to the view.
            val composeView = FocusBlockingComposeView(context, directions = intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP))
            // On every layout the view moves up by its own top offset. For example, a top of 120
            // px gives a translationY of -120, so the content is drawn at its parent's top edge.
            composeView.addOnLayoutChangeListener { view, _, top, _, _, _, _, _, _ ->
                view.translationY = -top.toFloat()
            }
            composeView.setContent {
                LfvpProviders(this@ProfileFormFragment) {
                    ProfileFormContent()
                }
            }
            composeView
        } else {
            ComposeView(context).apply {
                setContent {
                    LfvpProviders(this@ProfileFormFragment) {
                        ProfileFormContent()
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun ProfileFormContent() {
        LfvpContrastColorProvider(defaultContrastProvider(lfvpStyleDictionary)) {
            MaterialThemeProvider {
                LfvpRippleConfigurationProvider {
                    val context = LocalContext.current
                    // The TV flag takes priority. Otherwise a smallest width of 600 dp counts as
                    // TABLET_SW600, while 599 dp falls to PHONE.
                    val formFactorType = when {
                        context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                        context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                        else -> FormFactorType.PHONE
                    }
                    // Minimum touch target sizes are not enforced on TV
                    CompositionLocalProvider(
                        LocalMinimumInteractiveComponentEnforcement provides (formFactorType != FormFactorType.TV),
                    ) {
                        ProfileResourceProvider(profileContext.resourceProvider) {
                            // Recomposes whenever the state flow emits. Collection pauses while
                            // the lifecycle is below STARTED.
                            val state by viewModel.state.collectAsStateWithLifecycle()
                            // The argument order must match ProfileFormScreen's parameters. Back
                            // is handled locally, and every other callback goes straight to the
                            // view model.
                            ProfileFormScreen(
                                state,
                                ::navigateBack,
                                viewModel::updateName,
                                viewModel::updateBirthDate,
                                viewModel::updateIsKidProfile,
                                viewModel::updateGender,
                                viewModel::updateColorId,
                                viewModel::deleteProfile,
                                viewModel::createOrUpdate,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The unique tag ties error responses to this screen. Every matching error opens support
        // through the host.
        subscribeOnErrorResponse(UNIQUE_ERROR_TAG) { openV2Support() }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collector is cancelled when the view stops and restarted when it starts again,
            // so navigation never runs while the fragment is stopped. Events other than GoBack are
            // ignored here.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    if (event == ProfileForm.Event.GoBack) {
                        navigateBack()
                    }
                }
            }
        }
    }

    private fun navigateBack() {
        // The Boolean returned by popBackStack is ignored, so nothing happens if there is no entry
        // to pop.
        findNavController().popBackStack()
    }

    private fun openV2Support() {
        // The host decides how to open support. This fragment only emits the event.
        profileContext.eventHandler.invoke(ProfileEvent.OpenV2Support)
    }

    private companion object {
        /**
         * Key for the Parcelable arguments read by args. Any caller that builds the bundle must
         * use this key.
         */
        const val EXTRA_ARGS = "be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS"
        const val UNIQUE_ERROR_TAG = "be.pellatix.lfvp.profile.presentation.ProfileFormFragment_UNIQUE_ERROR_TAG"
    }
}
