/*
 * Hosts the My List storefront screen as a Compose UI inside a Fragment. It picks a view type by
 * device form factor and builds the same MyListScreen tree in each case, with every UI callback
 * forwarded to MyListStorefrontViewModel and the view state collected from it. On resume it
 * reports the screen as shown. While the view is started it collects one-shot actions from the
 * view model, routing errors to the navigator's error screen and passing teaser actions to handle
 * together with the navigator and this fragment.
 */
package be.pellatix.lfvp.storefront

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController

import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.di.myListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.StorefrontResourceProvider
import be.pellatix.lfvp.storefront.presentation.composables.MyListScreen
import be.pellatix.lfvp.storefront.presentation.composables.ProvideStorefrontComposeConfigProvider

import kotlinx.coroutines.launch

/**
 * Used both to subscribe for error responses and as the tag passed to navigateToError, which pairs
 * the two; it must stay distinct from other fragments' tags.
 */
private const val UNIQUE_ERROR_TAG = "be.pellatix.lfvp.storefront.MyListStorefrontFragment_UNIQUE_ERROR_TAG"

class MyListStorefrontFragment(
    private val storefrontCtx: StorefrontContext,
    private val initialActiveTab: String?
) : Fragment() {

    /**
     * The factory's initializer runs only when the fragment's ViewModelStore has no instance yet,
     * so initialActiveTab affects only the first creation; after a configuration change the
     * retained view model is reused and the argument is not applied again.
     */
    private val viewModel: MyListStorefrontViewModel by viewModels {
        viewModelFactory {
            initializer { storefrontCtx.myListStorefrontViewModel(initialActiveTab) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Safe to require here because onCreateView only runs while the fragment is attached.
        val context = requireContext()

        // TV flag wins; otherwise devices with a smallest width of 600dp or more count as tablets
        val formFactor = if (context.resources.getBoolean(R.bool.is_tv)) {
            FormFactorType.TV
        } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
            FormFactorType.TABLET_SW600
        } else {
            FormFactorType.PHONE
        }

        // Both branches build an identical provider and MyListScreen tree, so any change to the
        // screen's wiring has to be made in both; TABLET_SW600 and PHONE share the plain
        // ComposeView branch.
        return when (formFactor) {
            FormFactorType.TV ->
                FocusBlockingComposeView(
                    context, intArrayOf(
                        View.FOCUS_DOWN,
                        View.FOCUS_UP
                    )
                ).apply {
                    // Re-requests focus for the view after every layout change so the Compose
                    // content keeps focus on TV; the bounds arguments are ignored.
                    addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> v.requestFocus() }
                    setContent {
                        LfvpProviders {
                            // Collects only while the composition's lifecycle is at least STARTED,
                            // and recomposes MyListScreen whenever a new view state arrives.
                            val viewState by viewModel.viewState.collectAsStateWithLifecycle()
                            // MyListScreen is nested inside the config, resource and
                            // contrasting-colour providers so that it can read what each of them
                            // supplies.
                            ProvideStorefrontComposeConfigProvider {
                                StorefrontResourceProvider(
                                    resourceProvider = storefrontCtx.resourceProvider
                                ) {
                                    ProvideContrastingColor(color = lfvpStyleDictionary.baseColorUiDark1) {
                                        MyListScreen(
                                            viewState = viewState,
                                            onStartAddingClicked = viewModel::onMyListStartAddingClicked,
                                            onEditClicked = viewModel::onEditClicked,
                                            onMyListEmptyStateShown = viewModel::onMyListEmptyStateShown,
                                            onMyListGridShown = viewModel::onMyListGridShown,
                                            onPurchaseEmptyStateShown = viewModel::onPurchasesEmptyStateShown,
                                            onPurchaseGridShown = viewModel::onPurchasesGridShow,
                                            onMyListTeaserClicked = viewModel::onMyListTeaserClicked,
                                            onTabClicked = viewModel::onTabClicked,
                                            onNavigateToStorefrontClicked = viewModel::onNavigateToStorefrontClicked,
                                            onPurchaseTeaserClicked = viewModel::onPurchaseTeaserClicked
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

            else -> ComposeView(context).apply {
                // Same content as the TV branch, without the focus handling.
                setContent {
                    LfvpProviders {
                        val viewState by viewModel.viewState.collectAsStateWithLifecycle()
                        ProvideStorefrontComposeConfigProvider {
                            StorefrontResourceProvider(
                                resourceProvider = storefrontCtx.resourceProvider
                            ) {
                                ProvideContrastingColor(color = lfvpStyleDictionary.baseColorUiDark1) {
                                    MyListScreen(
                                        viewState = viewState,
                                        onStartAddingClicked = viewModel::onMyListStartAddingClicked,
                                        onEditClicked = viewModel::onEditClicked,
                                        onMyListEmptyStateShown = viewModel::onMyListEmptyStateShown,
                                        onMyListGridShown = viewModel::onMyListGridShown,
                                        onPurchaseEmptyStateShown = viewModel::onPurchasesEmptyStateShown,
                                        onPurchaseGridShown = viewModel::onPurchasesGridShow,
                                        onMyListTeaserClicked = viewModel::onMyListTeaserClicked,
                                        onTabClicked = viewModel::onTabClicked,
                                        onNavigateToStorefrontClicked = viewModel::onNavigateToStorefrontClicked,
                                        onPurchaseTeaserClicked = viewModel::onPurchaseTeaserClicked
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so it also fires when the user returns from another screen or from
        // the background, not only on first display.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered in onViewCreated so the subscription is tied to this fragment under the same
        // tag that navigateToError uses below.
        subscribeOnErrorResponse(
            key = UNIQUE_ERROR_TAG,
            fragment = this,
            onReload = {}
        )

        // Launched in the view lifecycle's scope, so collection stops when the view is destroyed
        // and starts fresh for a recreated view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on the next
            // start, so actions are only handled while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only ShowErrorAction and Teaser are handled; any other action is dropped.
                viewModel.actions.collect { action ->
                    if (action is MyListStorefrontViewModel.Action.ShowErrorAction) {
                        storefrontCtx.navigator.run {
                            // This launch resolves to the repeatOnLifecycle coroutine scope, so
                            // navigation runs in a child coroutine without blocking the collector
                            // and is cancelled with it when the view stops.
                            launch {
                                navigateToError(
                                    requireActivity(),
                                    findNavController(),
                                    action.error,
                                    UNIQUE_ERROR_TAG
                                )
                            }
                        }
                    } else if (action is MyListStorefrontViewModel.Action.Teaser) {
                        // The qualified this is needed because a plain this inside the collector
                        // refers to the coroutine scope rather than the fragment.
                        handle(storefrontCtx.navigator, this@MyListStorefrontFragment, action.action)
                    }
                }
            }
        }
    }

}
