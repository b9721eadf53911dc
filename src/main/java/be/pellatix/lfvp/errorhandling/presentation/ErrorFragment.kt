/*
 * Shows an error as a Compose modal dialog and turns its button taps into app actions. The error
 * model is read from the fragment arguments, back presses are intercepted for the fragment's
 * lifetime, and onCreateView picks a focus-handling view on TV or a plain ComposeView elsewhere.
 * Taps from ErrorModalBody arrive in onErrorButtonClicked, which may pop the back stack, maps the
 * button tag to an ErrorAction, and runs it through errorRemoteActionNavigator. Actions it cannot
 * run are published as a fragment result keyed by the model's tag, so the fragment that showed the
 * error can handle them.
 */
package be.pellatix.lfvp.errorhandling.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.PreventBackPress
import be.pellatix.lfvp.navigation.navigateToPlayStoreForUpdate
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.errorhandling.domain.ErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.domain.errorActionTagMapper
import be.pellatix.lfvp.libs.common.R
import timber.log.Timber

class ErrorFragment(
    val errorRemoteActionNavigator: ErrorRemoteActionNavigator,
) : Fragment() {

    /**
     * Re-read from the arguments on every access rather than cached; throws if the fragment has no
     * arguments or nothing is stored under ERROR_MODEL, so it must be created with that bundle
     * entry.
     */
    val errorModel: ErrorViewData
        get() = requireNotNull(requireArguments().getParcelable<ErrorViewData>(ERROR_MODEL))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing this fragment as lifecycle owner makes the callback active only while the
        // fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, PreventBackPress)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()

        // The TV resource flag is checked first, so a TV is TV at any width; otherwise a 600dp
        // smallest width gives TABLET_SW600 and 599dp gives PHONE. Only TV versus everything else
        // affects the view chosen below.
        val formFactor = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        val view = if (formFactor == FormFactorType.TV) {
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                // Every layout change re-requests focus while the view is shown, so D-pad input
                // lands in the dialog when it appears or is laid out again.
                addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                    if (view.isShown) {
                        view.requestFocus()
                    }
                }
                setContent {
                    LfvpProviders(this@ErrorFragment) {
                        ErrorFragmentContent(this@ErrorFragment)
                    }
                }
            }
        } else {
            ComposeView(context).apply {
                setContent {
                    LfvpProviders(this@ErrorFragment) {
                        ErrorFragmentContent(this@ErrorFragment)
                    }
                }
            }
        }
        return view
    }

    /**
     * When popBackStack is true the back stack is popped first and the action is dispatched
     * afterwards, so navigation started by the action follows the pop.
     */
    internal fun onErrorButtonClicked(tag: String, popBackStack: Boolean) {
        if (popBackStack) {
            findNavController().popBackStack()
        }
        val action = errorActionTagMapper.fromTag(tag)
        // Right means the action was carried out here; Left carries the action back so it can be
        // forwarded. GoToOfflineMode and Restart both restart to home.
        val result: Either<ErrorAction, Unit> = when (action) {
            ErrorAction.GoToOfflineMode -> {
                errorRemoteActionNavigator.navigator.restartToHome(requireActivity(), null)
                Unit.right()
            }
            ErrorAction.GoToPlayStore -> {
                navigateToPlayStoreForUpdate(requireActivity())
                Unit.right()
            }
            ErrorAction.LogOut -> {
                errorRemoteActionNavigator.logoutHandler.performLogoutActions(requireActivity())
                Unit.right()
            }
            ErrorAction.Login -> {
                errorRemoteActionNavigator.navigator.navigateToLogin(requireActivity(), findNavController(), null)
                Unit.right()
            }
            ErrorAction.Restart -> {
                errorRemoteActionNavigator.navigator.restartToHome(requireActivity(), null)
                Unit.right()
            }
            // These actions need the caller's context, so they are returned as Left and never run
            // here.
            ErrorAction.Reload,
            ErrorAction.SwitchProfile,
            is ErrorAction.Unknown,
            -> action.left()
        }
        // Actions that cannot be handled here are handed back to the calling fragment as a fragment result.
        if (result is Either.Left) {
            Timber.v(
                "Could not handle error button click with tag: ${result.value}. " +
                    "Forwarding responsibility to caller fragment.",
            )
            // The request key is the prefix plus errorModel.tag, so only a listener registered
            // with the same model tag on the activity's fragment manager receives it; the bundle
            // carries the button tag, not the mapped action.
            requireActivity().supportFragmentManager.setFragmentResult(
                ERROR_RESULT_REQUEST_KEY_PREFIX + errorModel.tag,
                bundleOf(ERROR_RESULT_BUNDLE_TAG_KEY to tag),
            )
        }
    }

    /**
     * Keys shared between argument storage and the fragment result contract; a caller must use the
     * same prefix and bundle key to read results.
     */
    companion object {
        private const val ERROR_MODEL = "be.pellatix.lfvp.errorhandling.ErrorFragment.ERROR_MODEL"
        private const val ERROR_RESULT_REQUEST_KEY_PREFIX = "be.pellatix.lfvp.errorhandling.ERROR_RESULT_REQUEST_KEY_"
        private const val ERROR_RESULT_BUNDLE_TAG_KEY = "be.pellatix.lfvp.errorhandling.ERROR_RESULT_BUNDLE_TAG_KEY"
    }
}
