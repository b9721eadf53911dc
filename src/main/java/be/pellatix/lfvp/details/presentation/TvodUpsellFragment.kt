/*
 * Shows a buy-or-rent dialog for one asset as Compose UI inside a Fragment. The fragment reads a
 * parcelable Arg from its arguments bundle and builds a TvodUpsellViewModel from it, plus
 * callbacks and a user data repository taken from the DetailsContext. It then renders
 * DarkModalDialog from the view model's state flow. Purchase and rental taps go straight to the
 * tvodCallbacks handlers, while back first notifies the view model and then dismisses. Each resume
 * logs a screenview event for the asset, so arguments must be set before the view is created or
 * the fragment resumes.
 */
package be.pellatix.lfvp.details.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.details.di.DetailsContext
import be.pellatix.lfvp.details.presentation.composable.ProvideDetailsResourceProvider
import be.pellatix.lfvp.libs.common.R
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

internal class TvodUpsellFragment(
    private val context: DetailsContext,
) : Fragment() {
    /**
     * Re-read on every access. It throws if the fragment has no arguments bundle, or if the bundle
     * holds no Arg under ARG.
     */
    val arg: Arg
        get() = requireNotNull(requireArguments().getParcelable<Arg>(ARG))

    /**
     * Parcelable so it can travel in the arguments Bundle. The generated Moshi adapter also lets
     * the same data be read or written as JSON.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    internal data class Arg(
        val title: String,
        val url: String,
        val assetId: String,
        val isAddedToMyList: Boolean,
        val assetTitle: String
    ) : Parcelable

    /**
     * Scoped to this fragment. The initializer reads arg only when the view model is first
     * created, so that first access needs the arguments to be present.
     */
    private val viewModel: TvodUpsellViewModel by viewModels {
        viewModelFactory {
            initializer { TvodUpsellViewModel(arg, context.tvodCallbacks, context.userDataRepository) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewContext = requireContext()
        // The is_tv resource wins over screen size. Otherwise a smallest width of 720dp gives
        // TABLET_SW600, and 411dp gives PHONE.
        val formFactor = when {
            viewContext.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            viewContext.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        // On TV, composables that look up LocalViewModelStoreOwner get this fragment. Elsewhere
        // they get the hosting activity. The viewModel property itself stays fragment-scoped in
        // both cases.
        return if (formFactor == FormFactorType.TV) {
            // Keeps vertical focus movement inside the dialog on TV
            FocusBlockingComposeView(viewContext, intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                // Requests focus again after every layout pass, so the dialog keeps focus when its
                // size or position changes.
                addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> view.requestFocus() }
                setContent {
                    LfvpProviders(this@TvodUpsellFragment) { TvodUpsellContent(owner = this@TvodUpsellFragment) }
                }
            }
        } else {
            val activity = requireActivity()
            ComposeView(viewContext).apply {
                setContent {
                    LfvpProviders(this@TvodUpsellFragment) { TvodUpsellContent(owner = activity) }
                }
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun TvodUpsellContent(owner: ViewModelStoreOwner) {
        CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
            LfvpContrastColorProvider(defaultContrastProvider(lfvpStyleDictionary)) {
                MaterialThemeProvider {
                    LfvpRippleConfigurationProvider {
                        val localContext = LocalContext.current
                        // Recomputed from the composition's context with the same rule as
                        // onCreateView.
                        val formFactor = when {
                            localContext.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                            localContext.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                            else -> FormFactorType.PHONE
                        }
                        // Minimum touch target sizes are only enforced off TV
                        CompositionLocalProvider(
                            LocalMinimumInteractiveComponentEnforcement provides (formFactor != FormFactorType.TV)
                        ) {
                            // Cached for the life of this composition, so recompositions do not
                            // read the bundle again.
                            val arg = remember { this@TvodUpsellFragment.arg }
                            // Collects the flow only while the lifecycle is at least STARTED,
                            // which is the default minimum state.
                            val viewState = viewModel._viewState.collectAsStateWithLifecycle()
                            ProvideDetailsResourceProvider(context.resourceProvider) {
                                DarkModalDialog(
                                    onStartSubscription = {
                                        context.tvodCallbacks.onConfirmPurchase(arg.url, arg.isAddedToMyList)
                                    },
                                    onStartRental = {
                                        context.tvodCallbacks.onConfirmRental(arg.url, arg.isAddedToMyList)
                                    },
                                    onBackPress = {
                                        viewModel.onBackPressed()
                                        context.tvodCallbacks.onDismiss()
                                    },
                                    viewState = viewState.value
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the view model's copy of the arguments rather than reading the bundle again.
        val detailId = viewModel.arg.assetId
        // Requires the callbacks' processor to be a FirebaseAnalyticsEventTracker, otherwise this
        // cast throws ClassCastException.
        val tracker = viewModel.callbacks.processor as FirebaseAnalyticsEventTracker
        val analyticsEventFactory = tracker.analyticsEventFactory
        // The returned map is filled in place and then passed to createEvent. The event is logged
        // on every resume, including a return from the background.
        val parameters = analyticsEventFactory.defaultParameters()
        parameters["screen_name"] = "buy_or_rent"
        parameters["asset_id"] = detailId
        tracker.logEvent(analyticsEventFactory.createEvent("screenview", parameters))
    }

    companion object {
        /**
         * Bundle key under which the Arg is stored and read back by arg.
         */
        private const val ARG = "be.pellatix.lfvp.details.presentation.TvodUpsellFragment_ARG"
    }
}
