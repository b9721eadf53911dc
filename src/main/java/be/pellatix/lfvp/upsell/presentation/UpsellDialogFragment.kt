/*
 * Shows the upsell screen as a fullscreen dialog, taking its view state and screen name from the
 * fragment arguments. onCreateView works out the form factor from resources and builds a Compose
 * view. On TV this is a focus-blocking view that requests focus after its first layout; elsewhere
 * it is a plain ComposeView. Both render UpsellScreen with a toolbar callback that sets the title
 * and a dismiss action that navigates up. Each resume reports the screen name to a view model
 * built from the injected context.
 */
package be.pellatix.lfvp.upsell.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.upsell.api.UpsellResourceProvider
import be.pellatix.lfvp.upsell.di.UpsellContext

class UpsellDialogFragment(upsellContext: UpsellContext) : FullscreenDialogFragment() {

    /**
     * The view model is created lazily by a factory built from the constructor's context, scoped
     * to this fragment, and first touched in onResume.
     */
    private val viewModel by viewModels<UpsellViewModel> {
        UpsellViewModelFactory(upsellContext)
    }
    val resourceProvider: UpsellResourceProvider = upsellContext.resourceProvider

    /**
     * The value is read from the arguments anew on each access, and it throws if the arguments or
     * the parcelable are missing.
     */
    val viewState: UpsellViewState
        get() = requireNotNull(requireArguments().getParcelable(UpsellFragment.VIEW_STATE_ARG))

    val screenName: String
        get() = requireNotNull(requireArguments().getString(UpsellFragment.SCREEN_NAME_ARG))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // The is_tv flag wins over width, and 600dp or more counts as a tablet (599 gives PHONE);
        // only TV versus non-TV changes the view built below.
        val formFactor = if (resources.getBoolean(R.bool.is_tv)) {
            FormFactorType.TV
        } else {
            when {
                resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                else -> FormFactorType.PHONE
            }
        }

        return if (formFactor == FormFactorType.TV) {
            // The down and up focus directions are passed in.
            FocusBlockingComposeView(
                context,
                intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)
            ).apply {
                // This fires after the first layout pass only, so focus is requested once and
                // then left to the user.
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        v.requestFocus()
                    }
                })
                setContent {
                    // On TV the providers get the fragment, while the other branch passes the
                    // activity.
                    LfvpProviders(this@UpsellDialogFragment) {
                        UpsellScreen(
                            viewState,
                            resourceProvider,
                            remember(this@UpsellDialogFragment) {
                                UpsellScreenContentLambda(this@UpsellDialogFragment)
                            },
                            Modifier,
                        )
                    }
                }
            }
        } else {
            ComposeView(context).apply {
                val activity = requireActivity()
                setContent {
                    LfvpProviders(activity) {
                        UpsellScreen(
                            viewState,
                            resourceProvider,
                            remember(this@UpsellDialogFragment) {
                                UpsellScreenContentLambda(this@UpsellDialogFragment)
                            },
                            Modifier,
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the dialog reports the screen again.
        viewModel.screenShown(screenName)
    }
}
