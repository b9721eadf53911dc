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
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavDeepLinkBuilder
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.loadRemoteImage
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.FakeDrag
import androidx.work.impl.Api21Impl
import arrow.core.raise.either
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.common.RemoteImageTransformation
import be.pellatix.lfvp.designsystem.buttons.BackButton
import be.pellatix.lfvp.designsystem.buttons.LfvpButton
import be.pellatix.lfvp.designsystem.buttons.LfvpIconButton
import be.pellatix.lfvp.designsystem.buttons.PrimaryMediumButton
import be.pellatix.lfvp.details.databinding.MoreLikeThisPanelBinding
import be.pellatix.lfvp.trending.R
import be.pellatix.lfvp.trending.api.TrendingContext
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.interactor.DefaultFetchFilteredTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultFetchTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingGoToDetailClickedInteractor
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.trending.presentation.adapter.TrendingFilteredItemsAdapter
import be.pellatix.lfvp.trending.presentation.focus.TrendingFocusManager
import be.pellatix.lfvp.trending.presentation.viewmodel.TrendingFilteredViewModel
import be.pellatix.lfvp.trending.presentation.viewstate.DefaultTrendingFilteredViewStateMaker
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import be.pellatix.lfvp.trending.repo.TrendingLocalDataSource
import be.pellatix.lfvp.trending.repo.TrendingNetworkDataSource
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout
import be.pellatix.lfvp.uicomponents.recyclerview.PaddingItemDecoration
import be.pellatix.vtmgo.features.trending.VtmGoTrendingResourceProvider
import coil3.memory.RealStrongMemoryCache
import coil3.size.getAttributePixelSizeValue
import com.google.android.gms.cast.zzcw
import com.google.android.gms.internal.ads.zzacu
import com.google.android.gms.stats.zzb
import com.google.android.material.shape.ShapeAppearanceModel
import com.squareup.moshi.JsonScope
import kotlin.time.subscribeOnErrorResponse

class TrendingFilteredFragment(
    val trendingCtx: TrendingContext,
    val navigator: RealStrongMemoryCache,
    val currentTimeProvider: DefaultCurrentTimeProvider
) : Fragment(),
    TrendingFocusManager.Listener {

    /**
     * The factory runs only on first access to viewModel. requireArguments() throws if the
     * fragment has no arguments, and !! throws if "filteredTrendingParameters" is missing.
     */
    internal val viewModel: TrendingFilteredViewModel by viewModels {
        val parameters = requireArguments().getParcelable<TrendingFilteredCallerParameters>(
            "filteredTrendingParameters"
        )!!

        // requireContext() throws unless the fragment is attached. The context is captured once
        // here and reused by BrokenChannelHelper.
        val context = requireContext()
        viewModelFactory {
            initializer {
                // A single repository instance is shared by every interactor built for this
                // ViewModel.
                val repository = DefaultTrendingRepository(
                    TrendingNetworkDataSource(trendingCtx.api),
                    TrendingLocalDataSource()
                )
                TrendingFilteredViewModel(
                    parameters,
                    DefaultFetchFilteredTrendingDataInteractor(repository),
                    DefaultTrendingFilteredViewStateMaker(
                        BrokenChannelHelper(context = context),
                        zzb()
                    ),
                    trendingCtx.analyticsTracker,
                    zzacu(10, repository, trendingCtx.analyticsTracker),
                    NavDeepLinkBuilder(
                        repository,
                        trendingCtx.userDataRepository,
                        trendingCtx.analyticsTracker,
                        trendingCtx.authenticationManager
                    ),
                    zzb(1),
                    DefaultTrendingGoToDetailClickedInteractor(repository, trendingCtx.analyticsTracker),
                    zzacu(12, repository, FakeDrag(trendingCtx.sharedStateDataSource)),
                    DefaultFetchTrendingDataInteractor(repository),
                    zzcw(FakeDrag(trendingCtx.sharedStateDataSource), 6),
                    DefaultFetchFilteredTrendingDataInteractor(repository),
                    zzacu(11, repository, trendingCtx.authenticationManager),
                    Dispatchers.lfvpThreadPoolCoroutineDispatcher
                )
            }
        }
    }

    /**
     * Reads binding, so it must not be touched before onCreateView. Evaluated once per fragment
     * instance and kept across view recreation; -1 when the theme lacks the attribute.
     */
    private val topItemExtraPadding by lazy {
        binding.root.context.getAttributePixelSizeValue(R.attr.trendingFilteredTopItemSpacing, -1)
    }

    /**
     * Evaluated once per fragment instance. Falls back to false when the theme does not define
     * trendingShowDividers.
     */
    private val showDividers by lazy {
        val context = (binding.topLeftCorner as SwipeRefreshLayout).context
        // Resolved against the current theme
        val array = context.obtainStyledAttributes(TypedValue().data, intArrayOf(R.attr.trendingShowDividers))
        val showDividers = array.getBoolean(0, false)
        // The TypedArray goes back to the pool, so it must be read before this call.
        array.recycle()
        showDividers
    }

    /**
     * Accessing this before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ShapeAppearanceModel.Builder

    private var focusManager: TrendingFocusManager? = null

    private var adapter: TrendingFilteredItemsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShapeAppearanceModel.Builder.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the fragment as the adapter listener and drops the adapter so neither outlives
        // the destroyed view.
        adapter?.setListener(null)
        adapter = null

        (binding.leftEdge as RecyclerView).adapter = null
        (binding.leftEdge as RecyclerView).clearOnScrollListeners()
    }

    override fun onFocusedItemIndexChanged(newFocusedViewHolderIndex: Int) {
        viewModel.onFocusedItemIndexChanged(newFocusedViewHolderIndex)
    }

    override fun onPause() {
        super.onPause()

        viewModel.screenPaused()

        // Hands the MotionLayout progress, a fraction from 0 to 1, to the ViewModel before the
        // screen goes away.
        viewModel.saveMotionPosition((binding.bottomEdge as MotionLayout).progress)
    }

    override fun onResume() {
        super.onResume()

        viewModel.screenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is keyed by TAG, which must equal the tag passed in handleError.
        subscribeOnErrorResponse(TAG) {
            viewModel.refresh()
        }
        (binding.topEdge as SwipeRefreshLayout).apply {
            // The pull gesture is off; the spinner only reflects viewState.loading.
            isEnabled = false
            setColorSchemeColors(
                JsonScope.getColor(
                    this,
                    androidx.appcompat.R.attr.colorAccent
                )
            )
        }

        (binding.rightEdge as ImageView).clipToOutline = true

        val newAdapter = TrendingFilteredItemsAdapter(
            trendingCtx.videoPlayerViewProvider,
            viewLifecycleOwner.lifecycle
        )
        adapter = newAdapter
        (binding.leftEdge as RecyclerView).apply {
            adapter = newAdapter
            // No item animator, so submitList updates appear without change animations.
            itemAnimator = null
            addItemDecoration(PaddingItemDecoration(topItemExtraPadding))
            if (showDividers) {
                val dividerItemDecoration = DividerItemDecoration(context)
                // Resolved against the current theme
                val array = context.obtainStyledAttributes(
                    TypedValue().data,
                    intArrayOf(R.attr.trendingDividerDrawable)
                )
                val drawable = array.getDrawable(0)
                array.recycle()
                // Keeps the default divider drawable when the theme gives none.
                if (drawable != null) {
                    dividerItemDecoration.setDrawable(drawable)
                }
                addItemDecoration(dividerItemDecoration)
            }
            // Removes any earlier focus manager first so only one scroll listener reports focus
            // changes.
            focusManager?.let { removeOnScrollListener(it) }
            val newFocusManager = TrendingFocusManager(currentTimeProvider, this, this@TrendingFilteredFragment)
            addOnScrollListener(newFocusManager)
            focusManager = newFocusManager
        }

        // Set after the RecyclerView is wired; cleared again in onDestroyView.
        newAdapter.setListener(this)

        (binding.topRightCorner as MoreLikeThisPanelBinding).moreLikeThisGrid.setOnClickListener {
            viewModel.onMyListClicked()
        }

        (binding.bottomRightCorner as PrimaryMediumButton).setOnClickListener {
            viewModel.onWatchAllEpisodesClicked()
        }

        (binding.bottomLeftCornerSize as BackButton).setOnClickListener {
            // postValue may be called from any thread; observers receive the action later on the
            // main thread.
            viewModel._action.postValue(TrendingAction.GoBack)
        }

        // Every emission rebinds the whole screen, so each block below must tolerate being run
        // repeatedly.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            (binding.topEdge as SwipeRefreshLayout).isRefreshing = viewState.loading

            adapter?.submitList(viewState.items)

            (binding.bottomEdge as MotionLayout).post { (binding.bottomEdge as MotionLayout).reallyTransitionToEnd() }

            (binding.topRightCornerSize as ImageView).loadRemoteImage(
                viewState.headerImageUrl,
                transformations = listOf(RemoteImageTransformation.CircleCrop)
            )

            (binding.bottomLeftCorner as MetaDataTextLayout).bind(viewState.metadataText)

            (binding.bottomRightCornerSize as AppCompatTextView).text = viewState.title
            (binding.topLeftCornerSize as AppCompatTextView).text = viewState.description
            ViewCompat.setAccessibilityPaneTitle(binding.bottomEdge as MotionLayout, viewState.title)
            // With no label the play button keeps whatever state it last had.
            viewState.playButtonLabel?.let { label ->
                (binding.bottomRightCorner as PrimaryMediumButton).bind(
                    LfvpButton.State(
                        text = getString(
                            label
                        ),
                        icon = viewState.playButtonIcon
                    )
                )
            }

            // The format string receives the title as its argument.
            val contentDescription = (binding.topLeftCorner as SwipeRefreshLayout).context.getString(
                viewState.myListContentDescriptionLabel,
                viewState.title
            )
            val myListButton = (binding.topRightCorner as MoreLikeThisPanelBinding).moreLikeThisGrid
            myListButton.contentDescription = contentDescription

            // The view may be either button type; any other type only gets the content
            // description.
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

            // raise(Unit) stops the block when the fragment is detached or there is no background
            // URL; the result is discarded.
            either<Unit, Unit> {
                val fragmentContext = context ?: raise(Unit)
                val backgroundImageUrl = viewState.backgroundImageUrl ?: raise(Unit)
                fragmentContext.loadRemoteImage(
                    backgroundImageUrl,
                    { bindBlurredBackgroundImage(it, fragmentContext) },
                    {}
                )
            }
        }
        viewModel.action.observe(viewLifecycleOwner) { action ->
            handleAction(
                action = action,
                navigator = navigator,
                filteredPlaylistNavigator = null,
                vkClient = null,
                brightcovePlayer = null,
                brightcoveEventEmitter = null
            )
        }

        viewModel.error.observe(viewLifecycleOwner) { action ->
            handleError(action)
        }

        // Because the LiveData lives in the ViewModel, a recreated view receives the last blurred
        // bitmap on observe.
        viewModel.blurredBitmap.observe(viewLifecycleOwner) { bitmap ->
            (binding.rightEdge as ImageView).setImageBitmap(bitmap)
        }

        val context = requireContext()
        // Registered only when touch exploration is on, where focus would not follow scrolling.
        if (Api21Impl.isTouchExplorationEnabled(context)) {
            // Keeps the focused item in sync while scrolling with touch exploration
            (binding.leftEdge as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val position = (recyclerView.layoutManager as? LinearLayoutManager)
                            ?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
                        // NO_POSITION arrives when no item is fully visible or the layout manager
                        // is not a LinearLayoutManager.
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
         * Shared by subscribeOnErrorResponse and handleError; both must use this exact value.
         */
        const val TAG = "be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment_UNIQUE_ERROR_TAG"
    }
}
