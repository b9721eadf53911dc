/*
 * Hosts the storefront pages in a ViewPager2 that the user cannot swipe, and ties the toolbar,
 * filter bar and dropdown to a container view model. Filter clicks, dropdown choices, back presses
 * and the activity-scoped filter view model all lead into selectFilter or navigateTo on that view
 * model. The fragment then observes viewState to redraw the toolbar, and observes events to switch
 * pages or call the navigator. View references exist only between onViewCreated and onDestroyView,
 * so every use goes through a safe call.
 */
package be.pellatix.lfvp.storefront.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.h2_2
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import be.pellatix.lfvp.storefront.domain.StorefrontContainerPageType
import be.pellatix.lfvp.storefront.domain.StorefrontContainerToolbarItemType
import be.pellatix.lfvp.storefront.presentation.view.StorefrontFilterView
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownItem
import dropdown.DropdownView
import featureflags.FeatureFlags
import fragmentcallbacks.BackPressHandler
import fragmentcallbacks.Refreshable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import storefrontmodel.StorefrontEvent
import storefrontnavigation.StorefrontNavigator
import storefrontpager.StorefrontPagerAdapter
import be.pellatix.lfvp.storefront.R
import storefrontstate.StorefrontFilter
import storefrontstate.StorefrontViewState
import storefrontviewmodel.StorefrontContainerViewModel
import storefrontviewmodel.StorefrontFilterViewModel

/**
 * Hosts the storefront pages in a pager, together with the storefront toolbar and its filters.
 *
 * When the feature flag [FeatureFlags.isEnabled] is on, the fragment's toolbar is not set as the activity's action bar.
 */
class StorefrontContainerFragment : Fragment(),
    BackPressHandler,
    StorefrontFilterView.Listener,
    DropdownView.Listener,
    Refreshable {

    private val featureFlags by inject<FeatureFlags>()
    /**
     * The navigator is built with this fragment as its parameter, so it is created lazily on first
     * use rather than at construction.
     */
    private val navigator by inject<StorefrontNavigator> { parametersOf(this@StorefrontContainerFragment) }

    /**
     * Both arguments are read when the view model is first requested; a missing argument or one of
     * the wrong type falls back to HOME.
     */
    private val viewModel by viewModel<StorefrontContainerViewModel> {
        val pageType = arguments?.getSerializable("containerPageType") as? StorefrontContainerPageType
            ?: StorefrontContainerPageType.HOME
        val initialFilterType = arguments?.getSerializable("initialFilter") as? StorefrontContainerToolbarItemType
            ?: StorefrontContainerToolbarItemType.HOME
        parametersOf(pageType, initialFilterType)
    }

    /**
     * Scoped to the activity's ViewModelStore, so this instance outlives the fragment's view and
     * is shared with any other screen that requests it with the activity as owner.
     */
    private val filterViewModel by viewModel<StorefrontFilterViewModel>(ownerProducer = { requireActivity() })

    private var pagerAdapter: StorefrontPagerAdapter? = null
    private var pager: ViewPager2? = null
    private var toolbar: Toolbar? = null
    private var filterView: StorefrontFilterView? = null
    private var logoView: View? = null
    private var exitKidsZoneView: View? = null
    private var searchView: View? = null

    override fun onFilterItemClicked(filterItem: StorefrontFilter.Item) {
        viewModel.selectFilter(filterItem.filterId)
    }

    /**
     * Matches the dropdown id against enum names without regard to case, so an id of "home"
     * selects HOME; an id that matches no entry also falls back to HOME.
     */
    override fun onDropdownItemSelected(dropdownItem: DropdownItem) {
        val type =
            StorefrontContainerToolbarItemType.values().firstOrNull { dropdownItem.id.equals(it.name, ignoreCase = true) }
                ?: StorefrontContainerToolbarItemType.HOME
        viewModel.navigateTo(type)
    }

    /**
     * Returns true only when the policy wants to go home from the current item; the press is then
     * used to navigate home. Returning false leaves the back press to the caller.
     */
    override fun onBackPressed(): Boolean {
        val handled = viewModel.backNavigationPolicy.shouldNavigateHome(viewModel.selectedItemType)
        if (handled) {
            viewModel.navigateTo(StorefrontContainerToolbarItemType.HOME)
        }
        return handled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the activity's options menu, which works with the
        // toolbar installed as the action bar in renderViewState.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_storefront_container, container, false)

    /**
     * Drops every reference set in onViewCreated, so nothing holds the destroyed view hierarchy
     * while the fragment instance is kept.
     */
    override fun onDestroyView() {
        pagerAdapter = null
        pager = null
        toolbar = null
        filterView = null
        logoView = null
        exitKidsZoneView = null
        searchView = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        if (!featureFlags.isEnabled()) {
            // Detach the fragment's toolbar from the activity
            (requireActivity() as AppCompatActivity).setSupportActionBar(null)
        }
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the view state from the current page type and selected item on each resume.
        // When the flag is off, this lets the toolbar that was detached in onPause be installed
        // again.
        viewModel.mutableViewState.postValue(
            viewModel.storefrontMapper.mapViewState(viewModel.pageType, viewModel.selectedItemType)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbar = view.findViewById(R.id.storefront_toolbar)
        filterView = view.findViewById(R.id.storefront_filter_view)
        pager = view.findViewById(R.id.storefront_pager)
        logoView = toolbar?.findViewById(R.id.storefront_toolbar_logo)
        exitKidsZoneView = toolbar?.findViewById(R.id.storefront_toolbar_exit_kids_zone)
        searchView = toolbar?.findViewById(R.id.storefront_toolbar_search)
        filterView?.setListener(this)

        // Each toolbar view is passed to h2_2.c0 with a lambda that triggers an event. The logo's
        // event selects page DEFAULT_POSITION, which is 0.
        logoView?.let { h2_2.c0(it) { viewModel.triggerEvent(StorefrontEvent.SelectPage(DEFAULT_POSITION)) } }
        exitKidsZoneView?.let { h2_2.c0(it) { viewModel.triggerEvent(StorefrontEvent.ExitKidsZone) } }
        searchView?.let { h2_2.c0(it) { viewModel.triggerEvent(StorefrontEvent.Search) } }

        pager?.apply {
            // Swiping is turned off, so the page changes only through SelectPage events.
            isUserInputEnabled = false
            // The page list depends only on pageType, so the set of pages is fixed for this view.
            val pages = viewModel.storefrontMapper.mapPages(viewModel.pageType)
            pagerAdapter = StorefrontPagerAdapter(this@StorefrontContainerFragment, pages)
            adapter = pagerAdapter
            pagerAdapter?.notifyItemRangeChanged(0, pages.size)
        }

        // Toolbar items emitted by the shared filter view model go through the same navigateTo
        // path as local selections.
        filterViewModel.toolbarItems.observe(viewLifecycleOwner) { item ->
            viewModel.navigateTo(item)
        }

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            renderViewState(state)
        }

        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                StorefrontEvent.Search -> navigator.openSearch()
                StorefrontEvent.ExitKidsZone -> navigator.exitKidsZone()
                is StorefrontEvent.SelectPage -> {
                    // Jumps straight to the page without a smooth scroll; the pager is null after
                    // onDestroyView, and the safe call skips it then.
                    pager?.setCurrentItem(event.index, false)
                }
                is StorefrontEvent.OpenItem -> {
                    navigator.openItem(event.item)
                }
            }
        }
    }

    override fun refresh() {
        // Forwards the refresh to each child fragment that implements Refreshable; any other child
        // is skipped.
        for (fragment in childFragmentManager.fragments) {
            (fragment as? Refreshable)?.refresh()
        }
    }

    private fun renderViewState(state: StorefrontViewState) {
        val toolbarState = state.toolbar

        // When the flag is off, the filters and the exit button's visibility are updated only on
        // that path; with the flag on, neither view is touched.
        if (featureFlags.isEnabled()) {
            // Detach the fragment's toolbar from the activity
            (requireActivity() as AppCompatActivity).setSupportActionBar(null)
        } else {
            // Use the fragment's toolbar as the activity's action bar and update it with the toolbar state
            (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
            filterView?.setFilters(toolbarState.filters)
            exitKidsZoneView?.isVisible = toolbarState.showExitKidsZone
        }
    }

    /**
     * Uses the type carried by the item state, not its filterId as onFilterItemClicked does.
     */
    override fun onFilterItemStateChanged(filterItemViewState: StorefrontFilter.ItemViewState) {
        viewModel.navigateTo(filterItemViewState.type)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
