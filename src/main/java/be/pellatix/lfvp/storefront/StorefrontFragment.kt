/*
 * Shows a storefront page as Compose content, choosing a TV or a phone layout from device
 * resources, and turns view-model actions into navigation. The storefront id comes from the
 * fragment arguments and keys both view models, which factories build from the injected
 * StorefrontContext. Each resume tracks a screen view and fetches the storefront. Once the view
 * exists, the fragment subscribes to error responses and collects actions for as long as that view
 * lives.
 */
package be.pellatix.lfvp.storefront

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.di.storefrontTrailerViewModel
import be.pellatix.lfvp.storefront.di.storefrontViewModel
import be.pellatix.lfvp.storefront.presentation.StorefrontResourceProvider
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel
import be.pellatix.vtmgo.features.storefront.VtmGoStorefrontNavigator
import kotlinx.coroutines.launch

class StorefrontFragment(
    internal val context: StorefrontContext,
) : Fragment() {

    /**
     * The id is read lazily, on first use, which happens when a view model is first created. A
     * missing argument throws IllegalArgumentException at that point, not at construction.
     */
    private val storefrontId: String
            by lazy {
                requireArguments().getString(ARG_STOREFRONT_ID)
                    ?: throw IllegalArgumentException("Required value was null.")
            }

    /**
     * The factory ignores modelClass and returns the context-built view model cast to T.
     * viewModels keeps the instance in the fragment's store, so the factory runs once per store,
     * not on each view creation.
     */
    internal val viewmodel: StorefrontViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                context.storefrontViewModel(requireContext(), storefrontId) as T
        }
    }

    /**
     * Built the same way as viewmodel and keyed to the same storefront id.
     */
    internal val trailerViewModel: StorefrontTrailerViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                context.storefrontTrailerViewModel(requireContext(), storefrontId) as T
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        // A smallest width of 600dp or more counts as a tablet
        val formFactor = when {
            // The TV flag is tested before screen width, so a TV with a smallest width of 720dp
            // still gets TV. A non-TV at 720dp is TABLET_SW600 and one at 411dp is PHONE. Both of
            // these take the phone branch below, since only TV is tested there.
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        return if (formFactor == FormFactorType.TV) {
            // The view is given the down and up focus directions. The TV content also receives the
            // fragment lifecycle scope and the video player view provider.
            val view = FocusBlockingComposeView(
                context,
                intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP),
            )
            view.addOnLayoutChangeListener(OnCreateViewSetContentListener())
            view.setContent {
                // Here this.context is the StorefrontContext property, while the plain context
                // local is the Android Context.
                StorefrontResourceProvider(this.context.resourceProvider) {
                    StorefrontTvContent(
                        coroutineScope = lifecycleScope,
                        viewModel = viewmodel,
                        trailerViewModel = trailerViewModel,
                        provider = this.context.videoPlayerViewProvider,
                    )
                }
            }
            view
        } else {
            ComposeView(context).apply {
                // The activity is resolved once, outside the composable, and then captured by it.
                val activity = requireActivity()
                setContent {
                    // Inside apply, this is the ComposeView, so the label is needed to reach the
                    // StorefrontContext property instead of the view's Android context.
                    StorefrontResourceProvider(this@StorefrontFragment.context.resourceProvider) {
                        StorefrontPhoneContent(
                            activity = activity,
                            viewModel = viewmodel,
                            trailerViewModel = trailerViewModel
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the page tracks the screen view again and
        // refetches.
        viewmodel.trackScreenView()
        viewmodel.fetchStorefront()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription uses the same TAG that navigateToError receives, and it passes an empty
        // reload handler.
        subscribeOnErrorResponse(
            TAG,
            onReload = {},
        )
        // The view lifecycle scope cancels collection when the view is destroyed, so no navigation
        // runs against a dead view. A recreated view starts a new collector.
        viewLifecycleOwner.lifecycleScope.launch {
            onViewCreatedAction()
        }
    }

    /**
     * An error goes to the error screen, answered under this page's tag.
     */
    private suspend fun onViewCreatedAction() {
        // collect suspends until the scope is cancelled. ShowMarketingOverlay needs the navigator
        // to be a VtmGoStorefrontNavigator and the nav controller a NavHostController, otherwise
        // the cast throws. Any other action is ignored.
        viewmodel.actions.collect { action ->
            when (action) {
                is StorefrontViewModel.Action.ShowErrorAction ->
                    context.navigator.navigateToError(requireActivity(), findNavController(), action.error, TAG)

                is StorefrontViewModel.Action.GoToNavTarget ->
                    context.navigator.navigateToNavigationTarget(requireActivity(), findNavController(), action.target)

                is StorefrontViewModel.Action.TeaserClickAction -> handle(context.navigator, this@StorefrontFragment, action.action)

                is StorefrontViewModel.Action.ShowMarketingOverlay -> (context.navigator as VtmGoStorefrontNavigator).marketingOverlayPresenter
                    .presentMarketingOverlay(this@StorefrontFragment, findNavController() as NavHostController, action.marketingOverlay, MarketingTrackingMetaData(storefrontId))

                else -> Unit
            }
        }
    }

    companion object {
        /**
         * The tag ties the error screen to this fragment's error subscription.
         */
        private const val TAG = "be.pellatix.lfvp.storefront.StorefrontFragment_UNIQUE_ERROR_TAG"
        internal const val ARG_STOREFRONT_ID = "be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID"
    }
}
