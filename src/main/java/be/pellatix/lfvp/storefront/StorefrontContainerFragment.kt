/*
 * Hosts a storefront screen made of a top navigation bar above a non-swipeable ViewPager2, with
 * both filled from states sent by a view model. The view model is built from this fragment's
 * arguments and the injected context. The fragment forwards back presses, toolbar clicks,
 * error-screen reloads and dropdown selections to the view model. It collects two flows from it:
 * view states, which rebind the bar and the pages, and one-off actions, which navigate, switch
 * pages or finish the activity. View references live only from onViewCreated to onDestroyView.
 */
package be.pellatix.lfvp.storefront

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.lfvp.storefront.presentation.container.DefaultStorefrontContainerViewStateMaker
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerAction
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerPagerAdapter
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewModel
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.lfvp.storefront.presentation.view.TopNavigationView

import kotlinx.coroutines.launch

import timber.log.Timber

class StorefrontContainerFragment(
    private val storefrontContext: StorefrontContext
) : Fragment() {

    /**
     * The factory runs on the first access of viewModel, which is in onCreate, so the arguments
     * must be set by then, or requireArguments throws. The storefront id and the selected tab may
     * be missing, since getString gives null. The context argument is read with requireStringArg
     * instead.
     */
    internal val viewModel by viewModels<StorefrontContainerViewModel> {
        viewModelFactory {
            StorefrontContainerViewModel(
                storefrontId = requireArguments().getString(STOREFRONT_ID_ARG_KEY),
                storefrontCategoryId = requireArguments().getString(SELECTED_TAB_ARG_KEY),
                storefrontCtx = requireStringArg(STOREFRONT_CTX_ARG_KEY),
                viewStateMaker = DefaultStorefrontContainerViewStateMaker(
                    storefrontContext.appModeProvider,
                    storefrontContext.resourceProvider,
                    storefrontContext.authenticationProvider
                ),
                configurationProvider = storefrontContext.containerConfigurationProvider,
            )
        }
    }

    /**
     * Created enabled, so while this fragment is at least started, every system back press goes to
     * the view model instead of popping the back stack directly.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    /**
     * All four are nulled in onDestroyView, so the fragment keeps no reference to a destroyed view
     * hierarchy; every use goes through a safe call.
     */
    private var loadingIndicator: View? = null
    private var topNavigationView: TopNavigationView? = null
    private var viewPager: ViewPager2? = null
    private var viewPagerAdapter: StorefrontContainerPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as owner, the callback is removed automatically when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = this, onBackPressedCallback = backPressCallback
        )
        // The same call is used again as the reload hook after an error screen, in onViewCreated.
        viewModel.onScreenCreated()

        // A newly selected storefront id is handed back through the saved state of the current back stack entry.
        try {
            // findNavController throws IllegalStateException outside a navigation host; that case
            // is logged and the filter hand-back is skipped. The observer uses the fragment
            // lifecycle, not the view's, so it survives view recreation.
            findNavController()
                .currentBackStackEntry
                ?.savedStateHandle
                ?.getLiveData<String>(STOREFRONT_ID_ARG_KEY)
                ?.observe(this) {
                    viewModel.reloadStorefrontWithNewFilterId(newStorefrontId = it)
                }
        } catch (e: IllegalStateException) {
            Timber.e(Exception(e))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_storefront_container, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        topNavigationView = null
        // The adapter was built with the previous view's lifecycle, so it is detached from the
        // pager before both references are dropped; the next view creates a new one.
        viewPager?.adapter = null
        viewPager = null
        viewPagerAdapter = null
        loadingIndicator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every toolbar callback except back goes to the view model; back calls navigateUp
        // directly and bypasses the back-press callback.
        topNavigationView = view.findViewById<TopNavigationView>(R.id.top_navigation_view).also { navigationView ->
            with(viewModel) {
                navigationView.onLogoClick = { changeToDefaultStorefront() }
                navigationView.onExitKidsClick = { onExitKidsToolbarItemClicked() }
                navigationView.onSearchClick = { onSearchToolbarItemClicked() }
                navigationView.onItemClick = { navigationItem -> onNavigationItemClicked(navigationItem) }
                navigationView.onCollapsedItemClick = { onCollapsedItemClicked() }
                navigationView.onBackClick = { findNavController().navigateUp() }
            }
        }

        loadingIndicator = view.findViewById(R.id.loading_indicator)

        // With swiping off, the page changes only through setCurrentItem, driven by view states
        // and GoToPage actions.
        viewPager = view.findViewById<ViewPager2>(R.id.storefront_pager).also { viewPager ->
            viewPager.isUserInputEnabled = false
        }

        // The adapter is created here but attached to the pager only when the first view state
        // arrives.
        viewPagerAdapter = StorefrontContainerPagerAdapter(
            storefrontContext = storefrontContext,
            fragmentManager = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle,
            myListTab = arguments?.getString(SELECTED_TAB_ARG_KEY),
        )

        // A reload reported under ERROR_ACK_RESPONSE_KEY, the key passed to the error screen in
        // onAction, restarts the view model as on first creation.
        subscribeOnErrorResponse(ERROR_ACK_RESPONSE_KEY, onReload = {
            viewModel.onScreenCreated()
        })

        subscribeOnDropDownItemChanges(
            baseResponseTag = CATEGORY_SELECTION_REQUEST_KEY,
            selectionCallback = viewModel::processDropdownSelection
        )

        // States and actions are collected in separate coroutines so that neither blocks the
        // other. Both are cancelled when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect(::onViewStateChanged)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actions.collect(::onAction)
        }
    }

    private fun onViewStateChanged(viewState: StorefrontContainerViewState) {
        topNavigationView?.bind(viewState)

        // Any state hides the loading indicator; nothing in this fragment shows it again.
        loadingIndicator?.isVisible = false

        // The check limits the assignment to the first state after each view creation.
        if (viewPager?.adapter != viewPagerAdapter) {
            viewPager?.adapter = viewPagerAdapter
        }

        when (viewState) {
            is StorefrontContainerViewState.Standalone -> {
                viewPagerAdapter?.updatePages(pages = listOf(viewState.page))
                // A standalone state has exactly one page, so the index is always 0.
                viewPager?.setCurrentItem(0, false)
            }

            is StorefrontContainerViewState.MultiPage -> {
                viewPagerAdapter?.updatePages(pages = viewState.pages)
                viewPager?.let { pager ->
                    val navItemIndex =
                        viewState.topNavigation.items.indexOfFirst { it.itemId == viewState.topNavigation.activeItem?.itemId }
                            .takeIf { it != -1 } ?: 0
                    pager.setCurrentItem(navItemIndex, false)
                }
            }
        }
    }

    private fun onAction(action: StorefrontContainerAction) {
        when (action) {
            is StorefrontContainerAction.Error -> {
                // Runs in the fragment's lifecycle scope, not the view scope used for collecting.
                lifecycleScope.launch {
                    storefrontContext.navigator.navigateToError(
                        activity = requireActivity(),
                        navController = findNavController(),
                        error = StorefrontError.Lfvp(action.lfvpError),
                        responseKey = ERROR_ACK_RESPONSE_KEY
                    )
                }
            }

            StorefrontContainerAction.ExitKidsZone -> {
                storefrontContext.navigator.navigateToProfileSwitcher(
                    navController = findNavController()
                )
            }

            StorefrontContainerAction.GoToSearch -> {
                storefrontContext.navigator.navigateToSearch(
                    navController = findNavController()
                )
            }

            is StorefrontContainerAction.GoToPage -> {
                // Jumps without animation, like the changes driven by view states.
                viewPager?.setCurrentItem(action.index, false)
            }

            is StorefrontContainerAction.OpenDropdown -> {
                storefrontContext.navigator.navigateToDropDown(
                    navController = findNavController(),
                    dropdownArgs = action.dropdownArgs
                )
            }

            is StorefrontContainerAction.UpdateFilter -> {
                // If this screen is still the current entry, writing the id fires the observer set
                // up in onCreate, which reloads the storefront with the new id.
                findNavController().currentBackStackEntry?.savedStateHandle?.set(STOREFRONT_ID_ARG_KEY, action.id)
            }

            StorefrontContainerAction.GoBack -> {
                // navigateUp returns false when there is nothing to go up to, such as at the
                // graph's start destination; the activity is then finished.
                if (!findNavController().navigateUp()) {
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * STOREFRONT_ID_ARG_KEY is both an argument key and the saved-state key for the filter
     * hand-back; the other keys tie requests to their results.
     */
    internal companion object {
        private const val ERROR_ACK_RESPONSE_KEY = "be.pellatix.lfvp.storefront.presentation.StorefrontContainerFragment.UNIQUE_ERROR_TAG"

        private const val STOREFRONT_CTX_ARG_KEY = "be.pellatix.lfvp.storefront.presentation.StorefrontContainerFragment.STOREFRONT_CTX_ARG"
        private const val STOREFRONT_ID_ARG_KEY = "be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID"
        private const val SELECTED_TAB_ARG_KEY = "be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY"

        private const val CATEGORY_SELECTION_REQUEST_KEY = "be.pellatix.lfvp.storefront.legacy.presentation.viewmodel.StorefrontContainerViewModel_CATEGORY_SELECTION_REQUEST_KEY"
    }
}
