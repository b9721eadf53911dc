/*
 * Shows the explore screen as a RecyclerView of sections inside a search container, backed by an
 * ExploreViewModel built from the injected explore context. The view model's viewState sends the
 * loading flag to the grandparent SearchContainerFragment and the section list to the
 * ExploreAdapter. Its actions lead to navigation, error handling or a one-time scroll to the top.
 * Each section's scroll position lives in a ScrollStateHolder that is created in onCreate,
 * restored in onViewCreated and saved in onSaveInstanceState. When a section becomes fully
 * visible, SearchAnalyticsScrollListener reports it to viewModel.onSectionScrolled.
 */
package be.pellatix.lfvp.explore.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.collection.R
import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.explore.api.ExploreContext
import be.pellatix.lfvp.explore.databinding.ExploreFragmentBinding
import be.pellatix.lfvp.explore.interactor.ExploreViewStateMaker
import be.pellatix.lfvp.explore.interactor.FetchExplorePageInteractor
import be.pellatix.lfvp.explore.interactor.HandleExploreItemClickedInteractor
import be.pellatix.lfvp.explore.interactor.SyncClickedExploreItemInteractor
import be.pellatix.lfvp.explore.interactor.TrackExploreScrolledInteractor
import be.pellatix.lfvp.explore.presentation.action.ExploreAction
import be.pellatix.lfvp.explore.presentation.adapter.ExploreAdapter
import be.pellatix.lfvp.explore.presentation.viewmodel.ExploreViewModel
import be.pellatix.lfvp.explore.repo.DefaultExploreRepository
import be.pellatix.lfvp.search.api.SearchNavigator
import be.pellatix.lfvp.search.presentation.SearchFocusKeyInterceptor
import be.pellatix.lfvp.search.presentation.analytics.SearchAnalyticsScrollListener
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper
import be.pellatix.lfvp.uicomponents.focus.KeyInterceptingFrameLayout
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The constructor takes arguments, so if the system recreates this fragment, a FragmentFactory has
 * to supply exploreCtx and navigator.
 */
internal class ExploreFragment(
    private val exploreCtx: ExploreContext,
    private val navigator: SearchNavigator
) : Fragment() {

    /**
     * The factory block runs only when the view model is first created, on the first access to
     * viewModel, so that access must come after the fragment is attached for requireContext to
     * work.
     */
    internal val viewModel: ExploreViewModel by viewModels {
        viewModelFactory { initializer {
            // Builds the view model's dependencies from the explore context
            val context = requireContext()
            val onDone = exploreCtx.analyticsTracker
            // The same dispatcher runs the interactors' work and backs the view model's own
            // CoroutineScope.
            val dispatcher = Dispatchers.lfvpThreadPoolCoroutineDispatcher
            // One repository: the clicks and the scroll tracking read the page it keeps.
            val exploreRepository = DefaultExploreRepository(exploreCtx.exploreApi, exploreCtx.platformConfig)
            val deviceInfo = BrokenChannelHelper(context)
            ExploreViewModel(
                ExploreViewStateMaker(deviceInfo, context, getString(R.string.coming_soon)),
                FetchExplorePageInteractor(exploreRepository, deviceInfo),
                HandleExploreItemClickedInteractor(exploreRepository, onDone),
                SyncClickedExploreItemInteractor(exploreRepository, exploreCtx.userDataRepository),
                TrackExploreScrolledInteractor(exploreRepository, onDone),
                dispatcher,
                CoroutineScope(dispatcher),
            )
        } }
    }

    /**
     * Set in onCreateView and read in onViewCreated and in the scroll-to-top callback, so it must
     * not be used before the view exists.
     */
    private lateinit var binding: ExploreFragmentBinding

    private lateinit var scrollStateHolder: ScrollStateHolder

    /**
     * The adapter is nullable and the action handlers reach it through safe calls, so an action
     * that arrives before onViewCreated sets it is skipped.
     */
    private var exploreAdapter: ExploreAdapter? = null
    private var analyticsScrollListener: SearchAnalyticsScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate from the saved bundle, so it already exists when onViewCreated and
        // onSaveInstanceState use it.
        scrollStateHolder = ScrollStateHolder(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExploreFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to the screen notifies the view
        // model again.
        viewModel.onScreenShown()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the per-section scroll states into the bundle that onCreate and onViewCreated
        // read back.
        scrollStateHolder.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading again here also restores positions when only the view is recreated and the
        // fragment instance is kept.
        scrollStateHolder.loadScrollStatesFromSavedInstanceState(savedInstanceState)

        (binding.root as? KeyInterceptingFrameLayout)?.addKeyInterceptor(
            SearchFocusKeyInterceptor(this)
        )

        exploreAdapter = ExploreAdapter(
            scrollStateHolder = scrollStateHolder
        ).apply {
            listener = this@ExploreFragment
        }

        val recyclerView = binding.rcvExplore as RecyclerView
        with(recyclerView) {
            adapter = exploreAdapter
            // Tied to the view lifecycle and kept in a field, so the scroll-to-top action can
            // later call onScrollTopNaturally on it.
            analyticsScrollListener = SearchAnalyticsScrollListener(
                lifecycle = viewLifecycleOwner.lifecycle,
                rcv = this,
                onItemFullyVisible = viewModel::onSectionScrolled
            ).also(::addOnScrollListener)
        }

        viewModel.viewState.observe(viewLifecycleOwner) {
            // Requires the grandparent fragment to be a SearchContainerFragment; any other
            // grandparent makes this cast throw a ClassCastException.
            val parentFragment = requireParentFragment().requireParentFragment() as SearchContainerFragment
            parentFragment.viewModel.showLoading(it.isLoading)
            exploreAdapter?.submitList(it.sections)
        }

        viewModel.actions.observe(viewLifecycleOwner) { action ->
            action ?: return@observe
            // The null check above drops empty emissions, so this when only sees real actions.
            when (action) {
                is ExploreAction.NavigateToGenre -> navigator.navigateToCollectionPage(
                    requireParentFragment().requireParentFragment().findNavController() as NavHostController,
                    action.genreId
                )
                is ExploreAction.NavigateToDetails -> navigator.navigateToDetails(
                    requireParentFragment().requireParentFragment().findNavController() as NavHostController,
                    DetailsCallerParameters(action.targetId)
                )
                // This does not scroll right away. It installs a listChanged callback, so the
                // scroll happens after the next submitted list is applied, and the callback then
                // removes itself.
                ExploreAction.ScrollToTopAfterContentsChanged -> exploreAdapter?.let { adapter ->
                    adapter.listChanged = {
                        (binding.rcvExplore as? RecyclerView)?.run {
                            scrollToPosition(0)
                            // Posting delays the analytics notification until after the scroll to
                            // position 0 has been queued on the view.
                            post { analyticsScrollListener?.onScrollTopNaturally() }
                        }
                        exploreAdapter?.listChanged = null
                    }
                }
                is ExploreAction.ShowError -> viewLifecycleOwner.lifecycleScope.launch {
                    // Launched in the view lifecycle scope, so handling is cancelled if the view
                    // is destroyed; the fixed tag identifies errors raised from this screen.
                    navigator.errorDataHandler.handleLfvpError(
                        requireActivity(),
                        requireParentFragment().requireParentFragment().findNavController() as NavHostController,
                        action.error,
                        "be.pellatix.lfvp.explore.presentation.ExploreFragment_UNIQUE_ERROR_TAG"
                    )
                }
            }
        }
    }
}
