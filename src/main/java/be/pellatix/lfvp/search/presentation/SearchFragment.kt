/*
 * Shows search results for one query in a recycler view, driven by a SearchViewModel built from
 * the injected search context. Its view state, error and action streams are observed against the
 * view lifecycle. Loading is pushed to the view model of the SearchContainerFragment two levels
 * up; errors go to the navigator's error handler; actions navigate to details, hide the keyboard
 * or scroll to the top on the next list change. The fragment needs an arguments bundle and must
 * sit as a grandchild of a SearchContainerFragment.
 */
package be.pellatix.lfvp.search.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.search.api.SearchContext
import be.pellatix.lfvp.search.api.SearchNavigator
import be.pellatix.lfvp.search.databinding.SearchFragmentBinding
import be.pellatix.lfvp.search.presentation.action.SearchAction
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter
import be.pellatix.lfvp.search.interactor.FindSearchResultInteractor
import be.pellatix.lfvp.search.interactor.HandleSearchResultClickedInteractor
import be.pellatix.lfvp.search.interactor.PerformSearchInteractor
import be.pellatix.lfvp.search.interactor.SearchTitleSectionMaker
import be.pellatix.lfvp.search.interactor.SearchViewStateMaker
import be.pellatix.lfvp.search.interactor.SyncClickedSearchResultInteractor
import be.pellatix.lfvp.search.interactor.TrackSearchScrolledInteractor
import be.pellatix.lfvp.search.presentation.analytics.SearchAnalyticsScrollListener
import be.pellatix.lfvp.search.repo.DefaultSearchRepository
import be.pellatix.lfvp.search.util.TvGridRowFocusManager
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment
import be.pellatix.lfvp.searchcontainer.util.hideKeyboard
import be.pellatix.lfvp.uicomponents.focus.KeyInterceptingFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchFragment(
    private val searchCtx: SearchContext,
    private val navigator: SearchNavigator,
) : Fragment() {

    // Builds the view model and its collaborators from the search context.
    private val viewModel: SearchViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // requireArguments throws if the fragment was created without arguments; a missing
                // query key becomes an empty string.
                val query = requireArguments().getString(ARG_QUERY).orEmpty()
                val context = requireContext()
                val analyticsTracker = searchCtx.analyticsTracker
                // The same dispatcher is passed to the view model and also backs the
                // CoroutineScope handed to it.
                val dispatcher = Dispatchers.lfvpThreadPoolCoroutineDispatcher
                // One repository: the clicks and the scroll tracking read the results it keeps.
                val searchRepository = DefaultSearchRepository(searchCtx.searchApi, searchCtx.platformConfig)
                // One FindSearchResultInteractor instance is shared by click handling and click
                // syncing.
                val findSearchResult = FindSearchResultInteractor(searchRepository)
                return SearchViewModel(
                    query,
                    PerformSearchInteractor(searchRepository),
                    HandleSearchResultClickedInteractor(searchRepository, findSearchResult, analyticsTracker),
                    SyncClickedSearchResultInteractor(findSearchResult, searchCtx.userDataRepository),
                    TrackSearchScrolledInteractor(searchRepository, analyticsTracker),
                    SearchViewStateMaker(SearchTitleSectionMaker(context.resources), context),
                    dispatcher,
                    CoroutineScope(dispatcher),
                ) as T
            }
        }
    }
    /**
     * Reads the lateinit binding, so any use before onCreateView throws.
     */
    private val recyclerView: RecyclerView
        get() = binding.searchFragmentRcv as RecyclerView

    // Only TV devices get a focus manager for the result grid.
    private val gridRowFocusManager: TvGridRowFocusManager? by lazy {
        val context = requireContext()
        // The is_tv resource is checked first, so a TV counts as TV whatever its width; otherwise
        // smallestScreenWidthDp 720 gives TABLET_SW600 and 360 gives PHONE, and both of those get
        // a null manager.
        val formFactorType = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        when (formFactorType) {
            FormFactorType.TV -> TvGridRowFocusManager()
            else -> null
        }
    }
    /**
     * Assigned in onCreateView.
     */
    private lateinit var binding: SearchFragmentBinding
    private var searchAdapter: SearchAdapter? = null
    private var searchAnalyticsScrollListener: SearchAnalyticsScrollListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SearchFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the fragment as listener so the adapter holds no reference to it once the view
        // is gone; both fields are recreated in onViewCreated.
        searchAdapter?.setListener(null)
        searchAdapter = null
        searchAnalyticsScrollListener = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen.
        viewModel.onScreenShown()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores focus state so attachRecyclerView can restore it from savedInstanceState in
        // onViewCreated.
        gridRowFocusManager?.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On non-TV devices the manager is null and focus handling is skipped entirely.
        gridRowFocusManager?.attachRecyclerView(
            recyclerView = recyclerView,
            lifecycle = viewLifecycleOwner.lifecycle,
            savedInstanceState = savedInstanceState,
        )

        recyclerView.itemAnimator?.apply {
            moveDuration = SearchCardConstants.ANIMATION_DURATION_MS
            addDuration = SearchCardConstants.ANIMATION_DURATION_MS
            removeDuration = SearchCardConstants.ANIMATION_DURATION_MS
        }

        // The fragment itself is registered as listener; onSearchResultClicked below forwards
        // clicks to the view model.
        searchAdapter = SearchAdapter().apply {
            setListener(this@SearchFragment)
        }
        recyclerView.adapter = searchAdapter

        // Bound to the view lifecycle and reports scrolls to the view model; the field is cleared
        // in onDestroyView.
        this.searchAnalyticsScrollListener = SearchAnalyticsScrollListener(
            viewLifecycleOwner.lifecycle,
            recyclerView,
            viewModel::onSearchResultsScrolled,
        )

        // Not kept in a field; it is only given the view lifecycle, the recycler view and the view
        // model callback.
        SearchRecyclerViewTouchListener(
            viewLifecycleOwner.lifecycle,
            recyclerView,
            viewModel::onSearchResultsTouched,
        )

        // Key events reach the focus manager only when the root is a KeyInterceptingFrameLayout;
        // without a manager the interceptor returns false, leaving the event unhandled.
        binding.searchFragmentRoot.let { coordinatorLayout ->
            if (coordinatorLayout is KeyInterceptingFrameLayout) {
                coordinatorLayout
                    .addKeyInterceptor { keyEvent ->
                        gridRowFocusManager?.onKeyEvent(keyEvent) ?: false
                    }
            }
        }
        viewModel.viewState.observe(viewLifecycleOwner) { searchViewState ->
            (requireParentFragment().requireParentFragment() as SearchContainerFragment).viewModel.showLoading(
                searchViewState.loading
            )
            searchAdapter?.submitList(searchViewState.sections)
        }

        viewModel.error.observe(viewLifecycleOwner) { newError ->
            (requireParentFragment().requireParentFragment() as SearchContainerFragment).viewModel.showLoading(
                false
            )
            // The handler runs in the view lifecycle scope, so it is cancelled if the view is
            // destroyed; newError!! throws if a null error is emitted.
            viewLifecycleOwner.lifecycleScope.launch {
                navigator.errorDataHandler.handleLfvpError(
                    requireActivity(),
                    requireParentFragment().requireParentFragment().findNavController() as NavHostController,
                    newError!!.error,
                    SEARCH_ERROR_TAG,
                )
            }
        }

        viewModel.action.observe(viewLifecycleOwner) { actionException ->
            actionException ?: return@observe
            when (actionException) {
                is SearchAction.GoToDetails -> {
                    // The keyboard is hidden before leaving for the details screen.
                    hideKeyboard()
                    navigator.navigateToDetails(
                        requireParentFragment().requireParentFragment().findNavController() as NavHostController,
                        DetailsCallerParameters(actionException.detailId),
                    )
                }

                is SearchAction.CloseKeyboard -> {
                    hideKeyboard()
                }

                is SearchAction.ScrollToTopAfterListChange -> {
                    // The scroll waits for the adapter's next list change; the callback clears
                    // itself so it runs once. Focusing the first row is posted so it runs after
                    // the scroll is handled.
                    searchAdapter?.listChanged = {
                        recyclerView.scrollToPosition(0)
                        recyclerView.post { gridRowFocusManager?.focusFirstRow() }
                        searchAdapter?.listChanged = null
                    }
                }
            }
        }
    }

    /**
     * Click entry point used by the adapter; the view model resolves the result from its id and
     * section type.
     */
    fun onSearchResultClicked(teaserTargetId: String, sectionType: String) =
        viewModel.onSearchResultClicked(teaserTargetId, sectionType)

    fun onContentAccessibilityFocused() {
        // Hides the keyboard when accessibility focus moves onto the content.
        binding.root.hideKeyboard()
    }

    companion object {
        /**
         * Public so callers can put the query into the arguments bundle read by the view model
         * factory.
         */
        const val ARG_QUERY = "be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY"
        /**
         * Passed to handleLfvpError with every error from this screen.
         */
        private const val SEARCH_ERROR_TAG = "be.pellatix.lfvp.search.presentation.SearchFragment_UNIQUE_ERROR_TAG"
    }
}
