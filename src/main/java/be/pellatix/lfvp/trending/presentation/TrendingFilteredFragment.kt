/*
 * Shows a filtered trending screen: a header with blurred background, title, metadata and action
 * buttons above a list of items whose focused entry follows scrolling. The view model is built
 * lazily from the fragment arguments and the injected TrendingContext, with all of its interactors
 * sharing one repository. The view model's state, actions, errors and blurred bitmap are observed
 * against the view lifecycle and written into the binding. Clicks, lifecycle events and focus
 * changes flow back into the view model. The binding and the lazily resolved theme values exist
 * only after onCreateView, so every view access here depends on that call having run first.
 */
package be.pellatix.lfvp.trending.presentation

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import arrow.core.raise.either
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.common.RemoteImageTransformation
import be.pellatix.lfvp.common.loadRemoteImage
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.libs.videoplayerview.presentation.isTouchExplorationEnabled
import be.pellatix.lfvp.designsystem.buttons.BackButton
import be.pellatix.lfvp.designsystem.buttons.LfvpButton
import be.pellatix.lfvp.designsystem.buttons.LfvpIconButton
import be.pellatix.lfvp.designsystem.buttons.PrimaryMediumButton
import be.pellatix.lfvp.trending.R
import be.pellatix.lfvp.trending.api.TrendingContext
import be.pellatix.lfvp.trending.databinding.FragmentTrendingFilteredBinding
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.interactor.DefaultFetchFilteredTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultFetchTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingFilteredDetailClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingFilteredMyListClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingGoToDetailClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingToggleMuteInteractor
import be.pellatix.lfvp.trending.interactor.FetchTrendingSharedStateInteractor
import be.pellatix.lfvp.trending.interactor.TrendingHandleUnfocusedPlayerClickedInteractor
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.trending.presentation.adapter.TrendingFilteredItemsAdapter
import be.pellatix.lfvp.trending.presentation.focus.TrendingFocusManager
import be.pellatix.lfvp.trending.presentation.viewmodel.TrendingFilteredViewModel
import be.pellatix.lfvp.trending.presentation.viewstate.DefaultTrendingFilteredViewStateMaker
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingDetailViewStateMaker
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import be.pellatix.lfvp.trending.repo.TrendingLocalDataSource
import be.pellatix.lfvp.trending.repo.TrendingNetworkDataSource
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout
import be.pellatix.lfvp.uicomponents.recyclerview.PaddingItemDecoration
import be.pellatix.lfvp.uicomponents.utils.getAttributePixelSizeValue
import be.pellatix.vtmgo.features.trending.VtmGoTrendingResourceProvider
import com.google.android.material.color.MaterialColors

/**
 * Implements TrendingFocusManager.Listener so the focus manager it creates in onViewCreated can
 * report which item holds focus.
 */
class TrendingFilteredFragment(
    val trendingCtx: TrendingContext,
    val navigator: Navigator,
    val currentTimeProvider: DefaultCurrentTimeProvider
) : Fragment(),
    TrendingFocusManager.Listener {

    /**
     * The factory block runs on first access, not at construction. The arguments must hold
     * TrendingFilteredCallerParameters under "filteredTrendingParameters", or the !! throws.
     */
    internal val viewModel: TrendingFilteredViewModel by viewModels {
        val parameters = requireArguments().getParcelable<TrendingFilteredCallerParameters>(
            "filteredTrendingParameters"
        )!!

        val context = requireContext()
        viewModelFactory {
            initializer {
                // This one repository is passed to every repository-backed interactor, so they all
                // read and write the same network and local sources.
                val repository = DefaultTrendingRepository(
                    TrendingNetworkDataSource(trendingCtx.api),
                    TrendingLocalDataSource()
                )
                TrendingFilteredViewModel(
                    parameters,
                    DefaultFetchFilteredTrendingDataInteractor(repository),
                    DefaultTrendingFilteredViewStateMaker(
                        BrokenChannelHelper(context = context),
                        TrendingDetailViewStateMaker()
                    ),
                    trendingCtx.analyticsTracker,
                    DefaultTrendingFilteredDetailClickedInteractor(repository),
                    DefaultTrendingFilteredMyListClickedInteractor(
                        repository,
                        trendingCtx.userDataRepository,
                        trendingCtx.authenticationManager
                    ),
                    DefaultTrendingGoToDetailClickedInteractor(repository, trendingCtx.analyticsTracker),
                    DefaultTrendingToggleMuteInteractor(repository, trendingCtx.sharedStateDataSource),
                    DefaultFetchTrendingDataInteractor(repository),
                    FetchTrendingSharedStateInteractor(trendingCtx.sharedStateDataSource),
                    DefaultFetchFilteredTrendingDataInteractor(repository),
                    TrendingHandleUnfocusedPlayerClickedInteractor(repository),
                    Dispatchers.lfvpThreadPoolCoroutineDispatcher
                )
            }
        }
    }

    /**
     * Lazy, and read through binding, so it is first read in onViewCreated after onCreateView has
     * set the binding. A missing theme attribute yields -1.
     */
    private val topItemExtraPadding by lazy {
        binding.root.context.getAttributePixelSizeValue(R.attr.trendingFilteredTopItemSpacing, -1)
    }

    /**
     * The value is read from index 0 of the single-attribute array and falls back to false when
     * the theme does not define it. The array is recycled right after reading, so it must not be
     * used afterwards.
     */
    private val showDividers by lazy {
        val context = binding.swipeRefresh.context
        // Resolved against the current theme
        val array = context.obtainStyledAttributes(TypedValue().data, intArrayOf(R.attr.trendingShowDividers))
        val showDividers = array.getBoolean(0, false)
        array.recycle()
        showDividers
    }

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTrendingFilteredBinding

    /**
     * Kept so that a later onViewCreated can detach the previous scroll listener before it
     * registers a new one.
     */
    private var focusManager: TrendingFocusManager? = null

    private var adapter: TrendingFilteredItemsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTrendingFilteredBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The fragment can outlive its view, so the adapter's listener, the adapter reference and the
     * list's scroll listeners are dropped here. This keeps them from pointing at a destroyed view
     * hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        adapter?.listener = null
        adapter = null

        binding.trendingRecyclerview.adapter = null
        binding.trendingRecyclerview.clearOnScrollListeners()
    }

    /**
     * Reached from the focus manager and, with touch exploration on, from the idle-scroll listener
     * below. Both forward the adapter index unchanged.
     */
    override fun onFocusedItemIndexChanged(newFocusedViewHolderIndex: Int) {
        viewModel.onFocusedItemIndexChanged(newFocusedViewHolderIndex)
    }

    override fun onPause() {
        super.onPause()

        viewModel.screenPaused()

        // Saves the MotionLayout's current transition progress so the view model keeps the
        // header's collapse state.
        viewModel.saveMotionPosition(binding.trendingFilteredContainer.progress)
    }

    override fun onResume() {
        super.onResume()

        viewModel.screenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Error responses registered under this fragment's TAG trigger a reload of the data.
        subscribeOnErrorResponse(TAG) {
            viewModel.refresh()
        }
        binding.swipeRefresh.apply {
            // Pull-to-refresh is turned off. The layout only shows the spinner, driven by
            // viewState.loading.
            isEnabled = false
            setColorSchemeColors(
                MaterialColors.getColor(
                    this,
                    androidx.appcompat.R.attr.colorAccent
                )
            )
        }

        binding.trendingFilteredBlurredHeaderImageView.clipToOutline = true

        // The adapter is tied to the view lifecycle, not the fragment's, so it follows the view's
        // creation and destruction.
        val newAdapter = TrendingFilteredItemsAdapter(
            trendingCtx.videoPlayerViewProvider,
            viewLifecycleOwner.lifecycle
        )
        adapter = newAdapter
        binding.trendingRecyclerview.apply {
            adapter = newAdapter
            // With no item animator, submitList updates redraw in place without change animations.
            itemAnimator = null
            // This is the first read of topItemExtraPadding, so it resolves here once the binding
            // exists.
            addItemDecoration(PaddingItemDecoration(topItemExtraPadding))
            if (showDividers) {
                val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                // Resolved against the current theme
                val array = context.obtainStyledAttributes(
                    TypedValue().data,
                    intArrayOf(R.attr.trendingDividerDrawable)
                )
                val drawable = array.getDrawable(0)
                array.recycle()
                // If the theme gives no drawable, DividerItemDecoration keeps its default divider.
                if (drawable != null) {
                    dividerItemDecoration.setDrawable(drawable)
                }
                addItemDecoration(dividerItemDecoration)
            }
            focusManager?.let { removeOnScrollListener(it) }
            // The list is passed as the view it watches, and this fragment as the Listener that
            // receives focus index changes.
            val newFocusManager = TrendingFocusManager(currentTimeProvider, this, this@TrendingFilteredFragment)
            addOnScrollListener(newFocusManager)
            focusManager = newFocusManager
        }

        // Set after the list is configured. Cleared again in onDestroyView.
        newAdapter.listener = this

        binding.btnAddToMyListBinding.btnAddToMyList.setOnClickListener {
            viewModel.onMyListClicked()
        }

        binding.btnWatchAllEpisodes.setOnClickListener {
            viewModel.onWatchAllEpisodesClicked()
        }

        binding.navigationButtonBack.setOnClickListener {
            // postValue delivers asynchronously, so GoBack reaches the action observer below on a
            // later main-thread pass.
            viewModel._action.postValue(TrendingAction.GoBack)
        }

        // Every emitted state rebinds the whole header and list, so each field here must be fully
        // derivable from a single state.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            binding.swipeRefresh.isRefreshing = viewState.loading

            adapter?.submitList(viewState.items)

            // Posted so the MotionLayout transition starts after the current layout pass instead
            // of during this observer call.
            binding.trendingFilteredContainer.post { binding.trendingFilteredContainer.transitionToEnd() }

            binding.headerImageView.loadRemoteImage(
                viewState.headerImageUrl,
                transformations = listOf(RemoteImageTransformation.CircleCrop)
            )

            binding.headerCaption.bind(viewState.metadataText)

            binding.headerTitle.text = viewState.title
            binding.headerDescription.text = viewState.description
            ViewCompat.setAccessibilityPaneTitle(binding.trendingFilteredContainer, viewState.title)
            // When no label is given, the watch button keeps whatever state it was last bound
            // with.
            viewState.playButtonLabel?.let { label ->
                binding.btnWatchAllEpisodes.bind(
                    LfvpButton.State(
                        label = getString(
                            label
                        ),
                        icon = viewState.playButtonIcon
                    )
                )
            }

            // The content-description format string takes the title as its argument, e.g. a label
            // like "Add %s to my list" becomes "Add <title> to my list".
            val contentDescription = binding.swipeRefresh.context.getString(
                viewState.myListContentDescriptionLabel,
                viewState.title
            )
            val myListButton = binding.btnAddToMyListBinding.btnAddToMyList
            myListButton.contentDescription = contentDescription

            // The icon-button check runs first. If the button is neither type, only its content
            // description is updated.
            if (myListButton is LfvpIconButton) {
                myListButton.bind(
                    LfvpIconButton.Icon(
                        viewState.myListIcon
                    )
                )
            } else if (myListButton is LfvpButton) {
                myListButton.bind(
                    LfvpButton.State(
                        getString(VtmGoTrendingResourceProvider.myListLabel),
                        viewState.myListIcon
                    )
                )
            }

            // raise(Unit) stops the block early when the fragment is detached (no context) or the
            // state has no background URL. The Either result is discarded, so the previous blurred
            // background stays.
            either<Unit, Unit> {
                val fragmentContext = context ?: raise(Unit)
                val backgroundImageUrl = viewState.backgroundImageUrl ?: raise(Unit)
                // On success the drawable becomes a bitmap and is blurred via
                // bindBlurredBackgroundImage. That value comes back through the blurredBitmap
                // observer below. On failure nothing happens.
                fragmentContext.loadRemoteImage(
                    backgroundImageUrl,
                    { bindBlurredBackgroundImage(it.toBitmap(), fragmentContext) },
                    {}
                )
            }
        }
        // Navigation and other one-off actions, including the back button's GoBack, are carried
        // out here with the injected navigator.
        viewModel.action.observe(viewLifecycleOwner) { action ->
            handleAction(
                action = action,
                navigator = navigator,
            )
        }

        viewModel.error.observe(viewLifecycleOwner) { action ->
            handleError(action)
        }

        // This is the end of the path that starts in bindBlurredBackgroundImage writing to
        // _blurredBitmap.
        viewModel.blurredBitmap.observe(viewLifecycleOwner) { bitmap ->
            binding.trendingFilteredBlurredHeaderImageView.setImageBitmap(bitmap)
        }

        val context = requireContext()
        if (context.isTouchExplorationEnabled()) {
            // Keeps the focused item in sync while scrolling with touch exploration
            binding.trendingRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // A non-linear layout manager, or no fully visible item, gives
                        // NO_POSITION, and focus is then left unchanged.
                        val position = (recyclerView.layoutManager as? LinearLayoutManager)
                            ?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
                        if (position != RecyclerView.NO_POSITION) {
                            onFocusedItemIndexChanged(position)
                        }
                    }
                }
            })
        }
    }

    internal companion object {
        /**
         * The same value is used to subscribe to error responses in onViewCreated and is passed to
         * the error handler in handleError, which ties the two together.
         */
        const val TAG = "be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment_UNIQUE_ERROR_TAG"
    }
}
