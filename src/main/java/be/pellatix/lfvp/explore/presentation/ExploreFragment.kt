package be.pellatix.lfvp.explore.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.transition.`SlideKitkat$2`
import androidx.lifecycle.BlockRunner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkBuilder
import androidx.recyclerview.widget.RecyclerView
import androidx.webkit.internal.WebMessagePortImpl
import androidx.work.impl.utils.PreferenceUtils
import arrow.atomic.AtomicBoolean
import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.explore.presentation.action.ExploreAction
import be.pellatix.lfvp.explore.presentation.adapter.ExploreAdapter
import be.pellatix.lfvp.explore.presentation.viewmodel.ExploreViewModel
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.search.databinding.SearchFragmentBinding
import be.pellatix.lfvp.search.presentation.SearchFocusKeyInterceptor
import be.pellatix.lfvp.search.presentation.analytics.SearchAnalyticsScrollListener
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper
import be.pellatix.lfvp.uicomponents.focus.KeyInterceptingFrameLayout
import coil3.memory.MemoryCacheService
import coil3.util.findNavController
import com.google.android.gms.cast.zzt
import com.google.android.gms.common.zzac
import com.google.android.gms.internal.ads.zzacu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.dnsoverhttps.BootstrapDns

internal class ExploreFragment(
    private val exploreCtx: BlockRunner,
    private val navigator: BootstrapDns
) : Fragment() {

    /**
     * The factory runs only when no view model exists yet in this fragment's store.
     * requireContext() requires the fragment to be attached at that point.
     */
    private val viewModel: ExploreViewModel by viewModels {
        viewModelFactory {
            // Builds the view model's dependencies from the explore context
            val context = requireContext()
            val messagePort = WebMessagePortImpl()
            val onDone = exploreCtx.onDone as DefaultLiveCallbacks
            // The same dispatcher is passed to the view model and backs its coroutine scope.
            val dispatcher = Dispatchers.lfvpThreadPoolCoroutineDispatcher
            ExploreViewModel(
                zzt(
                    BrokenChannelHelper(context, 1),
                    exploreCtx.cancellationJob as AtomicBoolean,
                    exploreCtx.runningJob as AndroidFontLoader,
                    2
                ),
                zzac(9, `SlideKitkat$2`.createExploreRepository(exploreCtx, messagePort), BrokenChannelHelper(context, 1)),
                zzacu(1, `SlideKitkat$2`.createExploreRepository(exploreCtx, messagePort), onDone),
                zzac(10, `SlideKitkat$2`.createExploreRepository(exploreCtx, messagePort), exploreCtx.scope as PreferenceUtils),
                NavDeepLinkBuilder(`SlideKitkat$2`.createExploreRepository(exploreCtx, messagePort), onDone),
                dispatcher,
                CoroutineScope(dispatcher),
            )
        }
    }

    private lateinit var binding: SearchFragmentBinding

    private lateinit var scrollStateHolder: zzt

    /**
     * This stays null until the view is created, so later callers reach it through safe calls.
     */
    private var exploreAdapter: ExploreAdapter? = null
    private var analyticsScrollListener: SearchAnalyticsScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate rather than with the view, so scroll positions survive view
        // recreation and are written out in onSaveInstanceState.
        scrollStateHolder = zzt(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is called on every resume, including each return from another screen.
        viewModel.onScreenShown()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        scrollStateHolder.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the saved positions before the adapter is built, so the first bound rows can
        // use them.
        scrollStateHolder.loadScrollStatesFromSavedInstanceState(savedInstanceState)

        (binding.searchFragmentRcv as? KeyInterceptingFrameLayout)?.addKeyInterceptor(
            SearchFocusKeyInterceptor(this)
        )

        exploreAdapter = ExploreAdapter(
            scrollStateHolder = scrollStateHolder
        ).apply {
            listener = this@ExploreFragment
        }

        // The cast throws if this view is not a RecyclerView, whereas the scroll-to-top callback
        // uses a safe cast.
        val recyclerView = binding.searchFragmentRoot as RecyclerView
        with(recyclerView) {
            adapter = exploreAdapter
            analyticsScrollListener = SearchAnalyticsScrollListener(
                lifecycle = lifecycle,
                recyclerView = this,
                scrollTracker = ExploreScrollTracker(viewModel)
            ).also(::addOnScrollListener)
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even while
        // the fragment itself lives on.
        viewModel.viewState.observe(viewLifecycleOwner) {
            // The fragment must sit exactly two levels below a SearchContainerFragment. Any other
            // parent fails this cast when the first state arrives.
            val parentFragment = requireParentFragment().requireParentFragment() as SearchContainerFragment
            parentFragment.viewModel.showLoading(it.loading)
            exploreAdapter?.submitList(it.sections)
        }

        viewModel.actions.observe(viewLifecycleOwner) { action ->
            when (action) {
                is ExploreAction.NavigateToGenre -> (navigator.dnsHostname as MemoryCacheService).navigateToCollectionPage(
                    findNavController(requireParentFragment().requireParentFragment()),
                    action.genreId
                )
                is ExploreAction.NavigateToDetails -> (navigator.dnsHostname as MemoryCacheService).navigateToDetails(
                    findNavController(requireParentFragment().requireParentFragment()),
                    DetailsCallerParameters(action.targetId)
                ) { }
                // The callback runs once, after the next list is applied, so the scroll lands on
                // the new contents. It then clears itself, so later submissions keep their scroll
                // position.
                ExploreAction.ScrollToTopAfterContentsChanged -> exploreAdapter?.let { adapter ->
                    adapter.listChanged = {
                        (binding.searchFragmentRoot as? RecyclerView)?.run {
                            scrollToPosition(0)
                            // Posted so the analytics call runs after the scroll to position 0 has
                            // been laid out.
                            post { analyticsScrollListener?.onScrollTopNaturally() }
                        }
                        exploreAdapter?.listChanged = null
                    }
                }
                is ExploreAction.ShowError -> viewLifecycleOwner.lifecycleScope.launch {
                    (navigator.dnsServers as UiApplier).handleLfvpError(
                        requireActivity(),
                        findNavController(requireParentFragment().requireParentFragment()),
                        action.error,
                        "be.pellatix.lfvp.explore.presentation.ExploreFragment_UNIQUE_ERROR_TAG"
                    )
                }
            }
        }
    }
}
