/*
 * Shows the settings screen as Compose content and picks a TV-specific host view or a plain
 * ComposeView depending on the device form factor. The view model is built from the injected
 * SettingsContext. It supplies a view state flow that the screen renders, and toggle changes come
 * back to it through the fragment's handler methods. On every resume the fragment loads the
 * initial state if needed, notifies the view model and logs a screen view. After the view is
 * created it collects one-off actions that show an error toast or open notification settings.
 */
package be.pellatix.lfvp.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.settings.di.SettingsContext
import be.pellatix.lfvp.settings.domain.SettingsAction
import be.pellatix.lfvp.settings.presentation.SettingsViewModel
import be.pellatix.lfvp.settings.presentation.compose.SettingsResourceProvider
import be.pellatix.vtmgo.components.navigation.VtmGoSettingsNavigator
import be.pellatix.vtmgo.features.settings.VtmGoSettingsResourceProvider

import kotlinx.coroutines.launch

class SettingsFragment(
    val settingsContext: SettingsContext,
) : Fragment() {

    /**
     * Created lazily on first access and scoped to this fragment, so it outlives configuration
     * changes. The factory wires in the callbacks, push interactor and prefs from settingsContext.
     */
    internal val viewModel: SettingsViewModel by viewModels {
        SettingsViewModel.SettingsViewModelFactory(
            callbacks = settingsContext.callbacks,
            pushInteractor = settingsContext.pushInteractor,
            prefs = settingsContext.prefs,
        )
    }

    val navigator: VtmGoSettingsNavigator = settingsContext.navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        // The TV flag is checked first, so a TV device counts as TV whatever its width. A non-TV
        // device with smallestScreenWidthDp 720 becomes TABLET_SW600 and one with 411 becomes
        // PHONE. Both of those take the same non-TV branch below.
        val formFactorType = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        return if (formFactorType == FormFactorType.TV) {
            // On TV the screen is hosted in FocusBlockingComposeView, which is given the down and
            // up focus directions. The view also requests focus for itself.
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                // Take focus once the view has been laid out
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                        // The listener removes itself on its first callback, so focus is requested
                        // only once after the first layout and later relayouts do not pull focus
                        // back.
                        removeOnLayoutChangeListener(this)
                        requestFocus()
                    }
                })
                setContent {
                    LfvpProviders {
                        // Recomposes on each new state and collects only while the lifecycle is at
                        // least STARTED.
                        val viewState = viewModel.viewState.collectAsStateWithLifecycle()
                        SettingsResourceProvider {
                            SettingsScreen(
                                viewState = viewState.value,
                                onBackButtonClicked = { findNavController().navigateUp() },
                                onDownloadsCheckedChange = ::onDownloadsCheckedChange,
                                onPushNotificationsCheckChanged = ::onPushEnabledClicked,
                                onPushCategoryCheckChanged = ::onPushCategoryClicked,
                                modifier = Modifier.background(lfvpStyleDictionary.baseColorUiDark1.getColor()),
                            )
                        }
                    }
                }
            }
        } else {
            // This renders the same screen as the TV branch, but LfvpProviders receives the
            // activity here.
            ComposeView(context).apply {
                val activity = requireActivity()
                setContent {
                    LfvpProviders(activity) {
                        val viewState = viewModel.viewState.collectAsStateWithLifecycle()
                        SettingsResourceProvider {
                            SettingsScreen(
                                viewState = viewState.value,
                                onBackButtonClicked = { findNavController().navigateUp() },
                                onDownloadsCheckedChange = ::onDownloadsCheckedChange,
                                onPushNotificationsCheckChanged = ::onPushEnabledClicked,
                                onPushCategoryCheckChanged = ::onPushCategoryClicked,
                                modifier = Modifier.background(lfvpStyleDictionary.baseColorUiDark1.getColor()),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * These handlers are passed by reference to SettingsScreen in both branches and forward
     * straight to the view model.
     */
    fun onDownloadsCheckedChange(enabled: Boolean) = viewModel.updateDownloadOverWifiSetting(enabled)

    fun onPushEnabledClicked(enabled: Boolean) = viewModel.updatePushNotificationsEnabled(enabled)

    /**
     * The view state value read at click time is passed along with the category id and the new
     * flag.
     */
    fun onPushCategoryClicked(categoryId: String, enabled: Boolean) =
        viewModel.updatePushNotificationCategoryEnabled(categoryId, enabled, viewModel.viewState.value)

    override fun onResume() {
        super.onResume()
        // The initial fetch repeats on each resume until the state reports a completed first load,
        // while onScreenShown runs on every resume.
        if (!viewModel.viewState.value.hasFetchedInitialLoad) {
            viewModel.fetchInitialState()
        }
        viewModel.onScreenShown()
        // Screen view event with the default extras
        val analyticsEventTracker = viewModel.callbacks.analyticsEventTracker as FirebaseAnalyticsEventTracker
        val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
        // LinkedHashMap keeps insertion order. The default extras go in first, and then
        // screen_name replaces any default entry with the same key.
        val parameters = LinkedHashMap<String, Any?>()
        parameters.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        parameters["screen_name"] = "settings"
        analyticsEventTracker.trackEvent("screenview", parameters)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        // Starting it here means requireContext and findNavController are usable when each action
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.action.collect { action ->
                when (action) {
                    is SettingsAction.ShowErrorMessage -> Toast.makeText(
                        requireContext(),
                        getString(VtmGoSettingsResourceProvider.generalErrorMessage),
                        Toast.LENGTH_SHORT,
                    ).show()

                    is SettingsAction.RedirectToAndroidNotificationSettings ->
                        navigator.navigateToNotificationSettingsRedirection(findNavController())
                }
            }
        }
    }
}
