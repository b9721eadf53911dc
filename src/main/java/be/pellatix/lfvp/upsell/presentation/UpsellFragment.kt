/*
 * Hosts the upsell screen as a fragment. The view model and resource provider come from the
 * UpsellContext given at construction. The view state and screen name are read from the fragment
 * arguments on each access. onCreateView builds a FocusBlockingComposeView on TV and a plain
 * ComposeView elsewhere. Both start the same UpsellProvidersContent chain with this fragment, from
 * which the inner composables read viewState and resourceProvider back.
 */
package be.pellatix.lfvp.upsell.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.rememberBlurredBitmap
import be.pellatix.lfvp.designsystem.rememberDesignSystemResProvider
import be.pellatix.lfvp.designsystem.rememberLfvpStyleDictionary
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.upsell.api.UpsellResourceProvider
import be.pellatix.lfvp.upsell.di.UpsellContext

internal class UpsellFragment(context: UpsellContext) : Fragment() {

    /**
     * Created on first access by viewModels, with a factory that passes the context's upsell
     * callbacks to UpsellViewModel.
     */
    val viewModel: UpsellViewModel by viewModels {
        viewModelFactory { initializer { UpsellViewModel(context.upsellCallbacks) } }
    }
    val resourceProvider: UpsellResourceProvider = context.resourceProvider

    /**
     * Throws instead of returning null when the arguments are absent or hold nothing under
     * VIEW_STATE_ARG, because requireArguments and requireNotNull both fail.
     */
    val viewState: UpsellViewState
        get() = requireNotNull(requireArguments().getParcelable(VIEW_STATE_ARG))

    val screenName: String
        get() = requireNotNull(requireArguments().getString(SCREEN_NAME_ARG))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // The form factor is resolved in order: the is_tv resource wins, then a smallest width of
        // 600dp or more gives TABLET_SW600, else PHONE. Only TV counts here, so a 720dp tablet
        // yields false.
        val isTv = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        } == FormFactorType.TV

        return if (isTv) {
            // The down and up focus directions are handed to the TV view, which also borrows the
            // blurred bitmap from this fragment rather than the activity.
            FocusBlockingComposeView(
                context,
                intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP),
            ).apply {
                // on TV the view takes the focus once, right after its first layout
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        v.requestFocus()
                    }
                })
                setContent {
                    UpsellProvidersContent(
                        resProvider = rememberDesignSystemResProvider(),
                        blurredBitmap = rememberBlurredBitmap(this@UpsellFragment),
                        lfvpStyleDictionary = rememberLfvpStyleDictionary(),
                        fragment = this@UpsellFragment,
                    )
                }
            }
        } else {
            ComposeView(context).apply {
                // Off TV, the blurred bitmap comes from the hosting activity, resolved once when
                // the view is built.
                val activity = requireActivity()
                setContent {
                    UpsellProvidersContent(
                        resProvider = rememberDesignSystemResProvider(),
                        blurredBitmap = rememberBlurredBitmap(activity),
                        lfvpStyleDictionary = rememberLfvpStyleDictionary(),
                        fragment = this@UpsellFragment,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reports the same name again. Throws
        // if SCREEN_NAME_ARG is missing.
        viewModel.screenShown(screenName)
    }

    companion object {
        /** The argument names of the upsell routes (addUpsellRoutes). */
        const val VIEW_STATE_ARG = "upsellViewStateFragmentArgs"
        /**
         * Both keys must match what the routes store in the arguments, or viewState and screenName
         * throw.
         */
        const val SCREEN_NAME_ARG = "upsellScreenNameFragmentArgs"
    }
}
