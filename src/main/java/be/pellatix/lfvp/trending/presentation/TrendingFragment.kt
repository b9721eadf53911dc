/*
 * Shows a vertical list of trending video items, with a TrendingViewModel that the fragment builds
 * itself from the injected TrendingContext and its navigation arguments. onViewCreated wires up
 * the RecyclerView, adapter, decorations and a scroll-driven focus manager, and onDestroyView
 * unwires them. User input (swipe refresh, focused item changes, pause and resume) flows into the
 * view model. Its viewState, action and error LiveData flow back, and are rendered, executed
 * through the navigator or the marketing presenter, or passed to the shared error handler. A retry
 * from that error handler is routed back by a unique tag and triggers a refresh.
 */
package be.pellatix.lfvp.trending.presentation

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.R as AppCompatR
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.common.marketing.MarketingOverlayPresenter
import be.pellatix.lfvp.common.topgradient.TopGradientDecoratorProvider
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.trending.R
import be.pellatix.lfvp.trending.api.TrendingContext
import be.pellatix.lfvp.trending.databinding.TrendingFragmentBinding
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.interactor.DefaultFetchFilteredTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultFetchTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingDetailMyListClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingGoToDetailClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingToggleMuteInteractor
import be.pellatix.lfvp.trending.interactor.FetchTrendingSharedStateInteractor
import be.pellatix.lfvp.trending.interactor.TrendingHandleUnfocusedPlayerClickedInteractor
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.trending.presentation.adapter.TrendingItemsAdapter
import be.pellatix.lfvp.trending.presentation.focus.TrendingFocusManager
import be.pellatix.lfvp.trending.presentation.viewmodel.TrendingViewModel
import be.pellatix.lfvp.trending.presentation.viewstate.DefaultTrendingViewStateMaker
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingDetailViewStateMaker
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import be.pellatix.lfvp.trending.repo.TrendingLocalDataSource
import be.pellatix.lfvp.trending.repo.TrendingNetworkDataSource
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper
import com.google.android.material.color.MaterialColors
import kotlinx.coroutines.launch

/**
 * A simple [Fragment] that lists videos.
 */
class TrendingFragment(
    private val trendingCtx: TrendingContext,
    private val navigator: Navigator,
    private val topGradientDecoratorProvider: TopGradientDecoratorProvider,
    private val trendingMarketingOverlayPresenter: MarketingOverlayPresenter,
    private val currentTimeProvider: DefaultCurrentTimeProvider
) : Fragment(), SwipeRefreshLayout.OnRefreshListener, TrendingFocusManager.Listener {

    /**
     * Assigned in onCreateView, so anything that reads it, including the showDividers lazy, must
     * run after that.
     */
    private lateinit var binding: TrendingFragmentBinding
    /**
     * Nullable so it can be dropped in onDestroyView while the fragment instance itself lives on,
     * for example on the back stack.
     */
    private var adapter: TrendingItemsAdapter? = null
    /**
     * Kept so that a later onViewCreated can detach the previous scroll listener before it
     * attaches a new one.
     */
    private var focusManager: TrendingFocusManager? = null

    /**
     * The factory runs only when no view model exists yet in this fragment's store, so the
     * arguments read below are captured once and reused across view recreations.
     */
    internal val viewModel: TrendingViewModel by viewModels {
        viewModelFactory {
            initializer {
                // Both arguments are optional; a missing bundle or key yields null.
                val firstItemId = arguments?.getString("firstItemId", null)
                val filteredTrendingParameters =
                    arguments?.getParcelable<TrendingFilteredCallerParameters>("filteredTrendingParameters")
                // Throws if the fragment is not attached; the view model is first touched from
                // onViewCreated, when it is attached.
                val context = requireContext()
                val localDataSource = TrendingLocalDataSource()
                val remoteDataSource = TrendingNetworkDataSource(trendingCtx.api)
                // A single repository backs every interactor below, so they all share the same
                // local data source.
                val repository = DefaultTrendingRepository(remoteDataSource, localDataSource)
                val fetchTrendingDataInteractor = DefaultFetchTrendingDataInteractor(repository)
                val viewStateHelper = TrendingDetailViewStateMaker()
                val viewStateMaker = DefaultTrendingViewStateMaker(BrokenChannelHelper(context), viewStateHelper)
                val analyticsTracker = trendingCtx.analyticsTracker
                val authenticationManager = trendingCtx.authenticationManager
                // The arguments are positional and must follow TrendingViewModel's constructor
                // order; the last two are the background pool dispatcher and the main dispatcher.
                TrendingViewModel(
                    firstItemId,
                    filteredTrendingParameters,
                    fetchTrendingDataInteractor,
                    viewStateMaker,
                    analyticsTracker,
                    DefaultTrendingGoToDetailClickedInteractor(repository, analyticsTracker),
                    DefaultFetchTrendingDataInteractor(repository),
                    DefaultTrendingDetailMyListClickedInteractor(
                        repository,
                        trendingCtx.userDataRepository,
                        analyticsTracker,
                        authenticationManager
                    ),
                    trendingCtx.badgeRepository,
                    DefaultTrendingGoToDetailClickedInteractor(repository, analyticsTracker),
                    DefaultTrendingToggleMuteInteractor(repository, trendingCtx.sharedStateDataSource),
                    DefaultFetchTrendingDataInteractor(repository),
                    FetchTrendingSharedStateInteractor(trendingCtx.sharedStateDataSource),
                    DefaultFetchFilteredTrendingDataInteractor(repository),
                    TrendingHandleUnfocusedPlayerClickedInteractor(repository),
                    Dispatchers.lfvpThreadPoolCoroutineDispatcher,
                    kotlinx.coroutines.Dispatchers.Main
                )
            }
        }
    }

    // Read from the current theme; defaults to false when the attribute is not set
    private val showDividers: Boolean by lazy {
        val attributes = binding.content.context.obtainStyledAttributes(
            TypedValue().data,
            intArrayOf(R.attr.trendingShowDividers)
        )
        // Index 0 is the only attribute requested. Because the value is lazy, it is read once per
        // fragment instance, from the context of the first view.
        val showDividers = attributes.getBoolean(0, false)
        // Recycling returns the TypedArray to its pool; the flag has already been copied into a
        // local.
        attributes.recycle()
        showDividers
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = TrendingFragmentBinding.inflate(inflater, container, false)
        // Only inflation happens here; listeners and observers are set up in onViewCreated once
        // the view exists.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Breaks the adapter's reference to the fragment and the RecyclerView's reference to the
        // adapter, so neither outlives the destroyed view.
        adapter?.listener = null
        adapter = null
        binding.recyclerView.adapter = null
        // This also removes the TrendingFocusManager that was added as a scroll listener.
        binding.recyclerView.clearOnScrollListeners()
    }

    override fun onFocusedItemIndexChanged(newIndex: Int) {
        // Called by TrendingFocusManager when its reported focused position changes; the index is
        // forwarded unchanged.
        viewModel.onFocusedItemIndexChanged(newIndex)
    }

    override fun onRefresh() {
        // The spinner is not stopped here; it follows viewState.isSwipeRefreshing coming back from
        // the view model.
        viewModel.onRefreshClicked()
    }

    override fun onPause() {
        super.onPause()
        // Paired with screenShown in onResume, so the view model knows when the screen leaves the
        // foreground.
        viewModel.screenPaused()
    }

    override fun onResume() {
        super.onResume()
        viewModel.screenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same tag is passed to handleLfvpError in handleError, so a retry from that error UI
        // maps back to this subscription and refreshes.
        subscribeOnErrorResponse(TRENDING_UNIQUE_ERROR_TAG) { viewModel.onRefreshClicked() }
        // Assumes the host is an AppCompatActivity; any other host makes this cast throw.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        binding.actionButton.setOnClickListener { navigator.openRoutePicker(findNavController()) }
        binding.swipeRefresh.setOnRefreshListener(this)
        // The spinner colour comes from the theme's colorAccent.
        binding.swipeRefresh.setColorSchemeColors(
            MaterialColors.getColor(binding.swipeRefresh, AppCompatR.attr.colorAccent)
        )
        // The adapter receives the view's lifecycle rather than the fragment's, because the
        // fragment can outlive its view.
        adapter = TrendingItemsAdapter(
            trendingCtx.videoPlayerViewProvider,
            viewLifecycleOwner.lifecycle
        )
        binding.recyclerView.adapter = adapter
        // With no item animator, submitted list changes are applied without the default change
        // animations.
        binding.recyclerView.itemAnimator = null
        val topGradientDecorator = topGradientDecoratorProvider.provideTopGradientDecorator(binding.recyclerView.context)
        // The provider may return null, in which case no gradient is drawn.
        if (topGradientDecorator != null) {
            binding.recyclerView.addItemDecoration(topGradientDecorator)
        }
        // If the theme gives no trendingDividerDrawable, DividerItemDecoration keeps its default
        // divider.
        if (showDividers) {
            val itemDecoration = DividerItemDecoration(binding.recyclerView.context, DividerItemDecoration.VERTICAL)
            val attributes = binding.recyclerView.context.obtainStyledAttributes(
                TypedValue().data,
                intArrayOf(R.attr.trendingDividerDrawable)
            )
            val dividerDrawable = attributes.getDrawable(0)
            attributes.recycle()
            if (dividerDrawable != null) {
                itemDecoration.setDrawable(dividerDrawable)
            }
            binding.recyclerView.addItemDecoration(itemDecoration)
        }
        // Guards against two focus managers reporting at once if an earlier one is still attached.
        focusManager?.let { binding.recyclerView.removeOnScrollListener(it) }
        // Watches the scrolling and reports the focused index back through
        // onFocusedItemIndexChanged on this fragment.
        val manager = TrendingFocusManager(currentTimeProvider, binding.recyclerView, this)
        binding.recyclerView.addOnScrollListener(manager)
        focusManager = manager
        adapter?.listener = this
        // Observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again on the next onViewCreated.
        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            adapter?.submitList(viewState.items)
            binding.actionButton.setImageResource(viewState.actionButtonIcon)
            binding.actionButton.contentDescription = getString(viewState.actionButtonIconDescription)
            binding.empty.isVisible = viewState.isEmpty
            binding.progress.isVisible = viewState.isBusy
            binding.scrimLayout.isVisible = viewState.isScrimVisible
            binding.swipeRefresh.isEnabled = viewState.isSwipeRefreshEnabled
            binding.swipeRefresh.isRefreshing = viewState.isSwipeRefreshing
        })
        viewModel.action.observe(viewLifecycleOwner, { action ->
            when (action) {
                // Both scroll actions jump straight to position 0, and listChanged is reset to
                // null afterwards.
                TrendingAction.ScrollToTop, TrendingAction.ScrollToTopAfterListChange -> {
                    binding.recyclerView.scrollToPosition(0)
                    adapter?.listChanged = null
                }
                is TrendingAction.ShowMarketingOverlay -> trendingMarketingOverlayPresenter.presentMarketingOverlay(
                    this, findNavController() as NavHostController, action.marketingOverlay, MarketingTrackingMetaData("trending"),
                )
                else -> action?.let { handleAction(it, navigator) }
            }
        })
        // handleError suspends, so it runs in the view's lifecycle scope and is cancelled if the
        // view is destroyed first.
        viewModel.error.observe(viewLifecycleOwner, { error ->
            error?.let { viewLifecycleOwner.lifecycleScope.launch { handleError(it) } }
        })
    }

    /**
     * Expects an ErrorAction.ShowErrorAction; any other subtype makes the cast below throw.
     */
    private suspend fun handleError(action: ErrorAction) {
        val activity = requireActivity()
        val navController = findNavController() as NavHostController

        val error = (action as ErrorAction.ShowErrorAction).error

        // Passing TRENDING_UNIQUE_ERROR_TAG ties this error to the retry subscription registered
        // in onViewCreated.
        navigator.lfvpErrorHandler.handleLfvpError(
            activity,
            navController,
            error,
            TRENDING_UNIQUE_ERROR_TAG
        )
    }

    companion object {
        /**
         * Built from the fully qualified class name so the tag stays distinct from other screens'
         * tags.
         */
        private const val TRENDING_UNIQUE_ERROR_TAG =
            "be.pellatix.lfvp.trending.presentation.TrendingFragment_UNIQUE_ERROR_TAG"
    }
}
