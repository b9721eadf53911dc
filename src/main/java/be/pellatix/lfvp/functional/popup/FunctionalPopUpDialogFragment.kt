/*
 * Shows a pop-up as a full-screen dialog, drawn with Compose in a TV or mobile layout, and reports
 * impressions, dismissals and call-to-action clicks to a view model built from the context's
 * callbacks. The pop-up and its tracking metadata are read from the fragment arguments each time
 * they are needed. Every user action reports to the view model first and then pops the dialog with
 * navigateUp. A call-to-action then also opens its target through the context's navigator. Back
 * presses are caught by a callback registered on the dialog, and each resume reports the screen as
 * shown.
 */
package be.pellatix.lfvp.functional.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment
import be.pellatix.lfvp.components.functionalpopup.DefaultFunctionalPopUpCallbacks
import be.pellatix.lfvp.designsystem.DarkModalDialog
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.designsystem.MobilePopUp
import be.pellatix.lfvp.designsystem.PopUpViewState
import be.pellatix.lfvp.designsystem.TvPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.functional.popup.domain.ViewStateMapper
import be.pellatix.lfvp.libs.common.R

class FunctionalPopUpDialogFragment(
    private val ctx: FunctionalPopUpContext,
) : FullscreenDialogFragment() {

    /**
     * The factory runs only when the fragment's ViewModelStore has no instance yet. It calls
     * requireContext, so the view model must first be touched after the fragment is attached.
     */
    internal val viewModel: FunctionalPopUpViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Each `isTv()` call asks the device again; so does the view state mapper below.
                val deviceInfoProvider = DeviceInfoProvider(requireContext())
                val isTv = { deviceInfoProvider.isTv() }

                return FunctionalPopUpViewModel(
                    ctx.callbacks,
                    isTv,
                    ViewStateMapper { isTv() },
                ) as T
            }
        }
    }

    /**
     * Read from the arguments on every access rather than cached. If the parcelable is missing
     * under this key, requireNotNull throws IllegalArgumentException.
     */
    internal val popUp: FunctionalPopUp
        get() = requireNotNull(
            requireArguments().getParcelable(
                "be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment.FUNCTIONAL_POPUP_ARG",
            ),
        )

    internal val trackingMetaData: FunctionalPopUpTrackingMetaData
        get() = requireNotNull(
            requireArguments().getParcelable(
                "be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment.TRACKING_META_POPUP_ARG",
            ),
        )

    /**
     * Lazy, so one callback instance is registered. Because it is created enabled, it takes every
     * back press while the dialog is shown.
     */
    private val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentPopUp = popUp
                val currentTrackingMetaData = trackingMetaData
                // On TV, backing out of the pop-up counts as dismissing it.
                if (viewModel.isTv()) {
                    viewModel.onPopUpDismissed(currentPopUp, currentTrackingMetaData)
                }

                // On non-TV devices, back only closes the dialog and reports no dismissal.
                findNavController().navigateUp()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        // Assumes the base dialog is a ComponentDialog, or the cast throws. Passing the fragment
        // as lifecycle owner removes the callback when the fragment is destroyed.
        return super.onCreateDialog(savedInstanceState).also {
            (it as ComponentDialog).onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Computed once per view creation. Its popUpType picks the mobile or TV branch below.
        val viewState = viewModel.onCreateView(popUp)

        // Shared by the mobile dismiss request and the TV close button, so both paths report a
        // dismissal before closing.
        fun closePopUp() {
            viewModel.onPopUpDismissed(popUp, trackingMetaData)
            findNavController().navigateUp()
        }

        val content: @Composable () -> Unit = {
            when (val popUpViewState = viewState.popUpType) {
                is PopUpViewState.Mobile -> DarkModalDialog(onDismissRequest = ::closePopUp) {
                    // The click is reported while the pop-up is still shown, and the dialog is
                    // popped before the target is opened.
                    val primaryCallToAction = {
                        viewModel.onCallToActionClicked(popUp, trackingMetaData, popUp.callToAction.label)
                        findNavController().navigateUp()
                        ctx.navigator.navigateTo(this@FunctionalPopUpDialogFragment, popUp.callToAction.target)
                    }
                    MobilePopUp(
                        popUpViewState,
                        primaryCallToAction,
                        {
                            // Assumes the pop-up has a secondary call to action. If it has none,
                            // this click throws a NullPointerException.
                            val secondaryCallToAction = popUp.secondaryCallToAction!!
                            viewModel.onCallToActionClicked(popUp, trackingMetaData, secondaryCallToAction.label)
                            findNavController().navigateUp()
                            ctx.navigator.navigateTo(this@FunctionalPopUpDialogFragment, secondaryCallToAction.target)
                        },
                    )
                }
                is PopUpViewState.Tv -> TvPopUp(
                    viewState = popUpViewState,
                    onPrimaryCallToActionClicked = {
                        viewModel.onCallToActionClicked(popUp, trackingMetaData, popUp.callToAction.label)
                        findNavController().navigateUp()
                        ctx.navigator.navigateTo(this@FunctionalPopUpDialogFragment, popUp.callToAction.target)
                    },
                    onSecondaryCallToActionClicked = {
                        val secondaryCallToAction = popUp.secondaryCallToAction!!
                        viewModel.onCallToActionClicked(popUp, trackingMetaData, secondaryCallToAction.label)
                        findNavController().navigateUp()
                        ctx.navigator.navigateTo(this@FunctionalPopUpDialogFragment, secondaryCallToAction.target)
                    },
                    onCloseClicked = ::closePopUp,
                )
            }
        }

        val context = requireContext()
        // The layout is chosen from resources here, not from the view model's isTv. For example, a
        // non-TV device with a smallest width of 600dp becomes TABLET_SW600, and one of 599dp
        // becomes PHONE. Only the TV case is handled differently below.
        val formFactorType = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }

        return if (formFactorType == FormFactorType.TV) {
            // Keeps vertical focus from leaving the pop-up on TV.
            FocusBlockingComposeView(context, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                // Asks for focus after every layout change, so D-pad input lands in the pop-up.
                addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> view.requestFocus() }
                // On TV the providers get the fragment, while the other branch passes the hosting
                // activity.
                setContent { LfvpProviders(this@FunctionalPopUpDialogFragment) { content() } }
            }
        } else {
            ComposeView(context).apply {
                val activity = requireActivity()
                setContent { LfvpProviders(activity) { content() } }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the pop-up, for example from the background,
        // reports it again.
        viewModel.onScreenResumed(popUp, trackingMetaData)
    }
}
