/*
 * Hosts the marketing pop-up as a full-screen dialog fragment whose pop-up and tracking metadata
 * come from its argument bundle. Its view model is built through a factory from the marketing
 * context and is reused by the composable content for reporting. The view is a Compose view
 * running MarketingPopUpContent with a view state computed once per view creation. On TV the host
 * view is a focus-blocking Compose view that requests focus after its first layout; elsewhere it
 * is a plain ComposeView. Back presses are intercepted through the dialog's dispatcher, and every
 * resume is reported to the view model.
 */
package be.pellatix.lfvp.marketingmessages.overlay

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.marketingmessages.di.MarketingContext
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData

internal class MarketingPopUpDialog(
    val marketingContext: MarketingContext,
) : FullscreenDialogFragment() {

    /**
     * The initializer runs only when the fragment-scoped view model is first created, and it calls
     * requireContext, so the fragment must be attached by then. The TV lambda and the provider
     * argument share one DeviceInfoProvider.
     */
    internal val viewModel: MarketingPopUpViewModel by viewModels {
        viewModelFactory {
            initializer {
                val context = requireContext()
                val deviceInfoProvider = DeviceInfoProvider(context)
                MarketingPopUpViewModel(
                    marketingContext.appScope,
                    { deviceInfoProvider.isTv() },
                    MarketingNotificationFeedbackInteractor(marketingContext.api),
                    marketingContext.popUpAnalytics,
                    deviceInfoProvider,
                )
            }
        }
    }

    /**
     * Both getters throw if the arguments are missing (requireArguments) or the key is absent
     * (requireNotNull), so the fragment must always be created with both parcelables set.
     */
    internal fun getPopUp(): MarketingOverlay.PopUp =
        requireNotNull(requireArguments().getParcelable(MARKETING_OVERLAY_POP_UP))

    internal fun getTrackingMetaData(): MarketingTrackingMetaData =
        requireNotNull(requireArguments().getParcelable(MARKETING_TRACKING_META_DATA))

    /**
     * Enabled from construction, so it consumes every back press while registered; the pop-up and
     * metadata are read at press time, not when the callback is built.
     */
    private val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val model = viewModel
                val popUp = getPopUp()
                val trackingMetaData = getTrackingMetaData()
                // On non-TV devices a back press navigates up without reporting a dismissal.
                if (model.deviceInfoProvider.isTv()) {
                    model.onPopUpDismissed(popUp, trackingMetaData)
                }
                findNavController().navigateUp()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base dialog is a ComponentDialog and fails otherwise; registering
        // with the fragment as lifecycle owner removes the callback when the fragment is
        // destroyed.
        return super.onCreateDialog(savedInstanceState).apply {
            (this as ComponentDialog).onBackPressedDispatcher.addCallback(this@MarketingPopUpDialog, onBackPressedCallback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val state = viewModel.onCreateView(getPopUp())

        val context = requireContext()
        // This is the same classification as in MarketingPopUpContent, reduced to whether the
        // result is TV.
        val isTv = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        } == FormFactorType.TV

        return if (isTv) {
            FocusBlockingComposeView(
                context,
                intArrayOf(
                    View.FOCUS_DOWN,
                    View.FOCUS_UP
                )
            ).apply {
                // Take focus once the view has been laid out.
                doOnNextLayout { it.requestFocus() }
                // Both branches set identical content; only the host view differs.
                setContent { LfvpProviders(this@MarketingPopUpDialog) { MarketingPopUpContent(state = state, dialog = this@MarketingPopUpDialog) } }
            }
        } else {
            ComposeView(context).apply {
                setContent { LfvpProviders(this@MarketingPopUpDialog) { MarketingPopUpContent(state = state, dialog = this@MarketingPopUpDialog) } }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the background, so the view model can
        // receive it several times for one pop-up.
        viewModel.onScreenResumed(getPopUp(), getTrackingMetaData())
    }

    companion object {
        /**
         * The fully qualified keys keep these entries distinct from any other argument in the
         * bundle.
         */
        private const val MARKETING_OVERLAY_POP_UP =
            "be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog.MARKETING_OVERLAY_POP_UP"
        private const val MARKETING_TRACKING_META_DATA =
            "be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog.MARKETING_TRACKING_META_DATA"
    }
}
