/*
 * Shows a storefront as a RecyclerView inside a SwipeRefreshLayout, driven by StorefrontViewModel
 * and wired together with Koin injection. The view model's state LiveData feeds the adapter's list
 * and the refresh spinner. Its action LiveData is routed to ActionHandler or StorefrontNavigator,
 * and its error LiveData goes to LifecycleBinder or an on-screen message. User events from the
 * adapter and the section-tracking scroll listener come back through the listener overrides at the
 * bottom, each forwarding to one view-model call. scrollStateHandler must exist from onCreate
 * before the view is built, and adapter and binding live only between onCreateView and
 * onDestroyView.
 */
package be.pellatix.lfvp.storefront.presentation

import actions.ActionHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import animation.StorefrontItemAnimator
import be.pellatix.lfvp.storefront.presentation.adapter.StorefrontSectionTrackingScrollListener
import be.pellatix.vtmgo.common.domain.StorefrontType
import blur.SharedBlurredImageViewModel
import be.pellatix.lfvp.storefront.databinding.StorefrontBinding
import decoration.SpacingItemDecoration
import dimensions.SizeConfig
import domain.ErrorAction
import domain.StorefrontAction
import errors.showError
import logging.logError
import navigation.StorefrontNavigator
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import scrolling.ScrollStateHandler
import sections.StorefrontAdapter
import storefront.LifecycleBinder
import be.pellatix.lfvp.storefront.R
import styling.IconResolver
import styling.getIntegerAttribute
import teasers.ItemDecorationFactory
import teasers.TeaserPrefetcher
import theming.resolveColorAttribute
import viewmodel.StorefrontViewModel
import viewmodel.StorefrontViewModelImpl
import views.findChildView

/**
 * Acts as its own adapter listener, scroll-tracking listener and IconResolver, so those components
 * call straight back into this fragment.
 */
class StorefrontFragment :
    Fragment(),
    AndroidScopeComponent,
    StorefrontAdapter.Listener,
    StorefrontSectionTrackingScrollListener.Listener,
    IconResolver {

    /**
     * Koin scope tied to this fragment's lifecycle, required by AndroidScopeComponent.
     */
    override val scope: Scope by fragmentScope()
    /**
     * The view model is keyed by storefrontType, so each storefront type gets a view model built
     * for that type.
     */
    private val storefrontViewModel: StorefrontViewModel by viewModel<StorefrontViewModelImpl> {
        parametersOf(storefrontType)
    }

    /**
     * Obtained from the activity rather than this fragment, so other screens using the same
     * qualifier share one instance.
     */
    private val sharedBlurredImageViewModel: SharedBlurredImageViewModel by sharedViewModel(
        qualifier = StringQualifier("sharedBlurredImageViewModel")
    )

    private val sizeConfig: SizeConfig by inject()

    private val itemDecorationFactory: ItemDecorationFactory by inject()

    private val teaserPrefetcher: TeaserPrefetcher by inject()

    /**
     * The handler is built with this fragment and the storefront type, so it can act on this
     * screen.
     */
    private val actionHandler: ActionHandler by inject {
        parametersOf(this, storefrontType)
    }

    private val lifecycleBinder: LifecycleBinder by inject()

    private val navigator: StorefrontNavigator by inject()

    /**
     * Falls back to MAIN when there are no arguments or the stored value is not a StorefrontType.
     */
    private val storefrontType: StorefrontType by lazy {
        (arguments?.getSerializable(STOREFRONT_TYPE_PARAM) as? StorefrontType) ?: StorefrontType.MAIN
    }

    /**
     * Nullable because the fragment outlives its view; both fields are cleared in onDestroyView.
     */
    private var adapter: StorefrontAdapter? = null

    private var binding: StorefrontBinding? = null

    /**
     * Assigned in onCreate, and read later by onViewCreated, onSaveInstanceState and the adapter.
     */
    private lateinit var scrollStateHandler: ScrollStateHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers a block that refreshes the view model whenever LifecycleBinder invokes it;
        // this runs before super.onCreate.
        lifecycleBinder.bind(this) {
            storefrontViewModel.refresh()
        }

        super.onCreate(savedInstanceState)
        // savedInstanceState is null on first creation, so the handler starts without saved scroll
        // positions.
        scrollStateHandler = ScrollStateHandler(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_storefront, container, false)
        val menuShadow = findChildView(R.id.menu_shadow, view)
        // The menu shadow and container are optional and may be null in the binding.
        val storefrontContainer = findChildView(R.id.storefrontContainer, view) as FrameLayout?
        val recyclerViewId = R.id.storefront_recyclerview
        // Only the RecyclerView is required; if it is missing, the exception names the resource so
        // the faulty layout is easy to find.
        val recyclerView = findChildView(recyclerViewId, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(recyclerViewId))
        // The layout's root must be the SwipeRefreshLayout, otherwise this cast throws
        // ClassCastException.
        val root = view as SwipeRefreshLayout
        binding = StorefrontBinding(root, menuShadow, storefrontContainer, recyclerView, root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Detaches this fragment from the shared blurred-background view model under the
        // "backgroundStorefront" key while it is not in the foreground.
        sharedBlurredImageViewModel.unregister(this, "backgroundStorefront")
        // Removing the listener and disabling the widget stops pull-to-refresh while paused;
        // onResume restores both.
        binding?.swipeRefresh?.setOnRefreshListener(null)
        binding?.swipeRefresh?.isEnabled = false
    }

    override fun onResume() {
        super.onResume()

        // Lets the view model react to every return to the foreground, not just the first one.
        storefrontViewModel.onResumed()

        binding?.swipeRefresh?.setOnRefreshListener { refresh() }
        binding?.swipeRefresh?.isEnabled = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        scrollStateHandler.save(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restores scroll positions before the adapter is created, so the adapter starts out with
        // them.
        scrollStateHandler.restore(savedInstanceState)

        binding?.swipeRefresh?.let { swipeRefresh ->
            swipeRefresh.setColorSchemeColors(resolveColorAttribute(R.attr.colorAccent, swipeRefresh))
        }

        // Each value is null when there is no context; the adapter accepts the nullable values.
        val prefetchItems = context?.let { getIntegerAttribute(R.attr.storefrontItemPrefetchCount, it) }
        val landscapePoolSize = context?.let { getIntegerAttribute(R.attr.storefrontLandscapeTeaserPoolSize, it) }
        val portraitPoolSize = context?.let { getIntegerAttribute(R.attr.storefrontPortraitTeaserPoolSize, it) }

        adapter = StorefrontAdapter(
            scrollStateHandler = scrollStateHandler,
            prefetchItemOffset = prefetchItems,
            teaserPoolLandscapeSize = landscapePoolSize,
            teaserPoolPortraitSize = portraitPoolSize
        )
        // binding is set by onCreateView just before this callback, so it is expected to be
        // non-null here.
        val recyclerView = binding?.recyclerView as RecyclerView

        recyclerView.adapter = adapter
        recyclerView.itemAnimator = StorefrontItemAnimator()
        recyclerView.addItemDecoration(SpacingItemDecoration(sizeConfig.getItemSpacing()))
        // Tied to the view lifecycle so that tracking stops with the view; this fragment receives
        // its section callbacks.
        recyclerView.addOnScrollListener(
            StorefrontSectionTrackingScrollListener(recyclerView, this@StorefrontFragment.viewLifecycleOwner.lifecycle, this)
        )
        // The factory may return null, in which case no extra decoration is added.
        itemDecorationFactory.create(recyclerView.context)?.let { recyclerView.addItemDecoration(it) }

        teaserPrefetcher.prefetch()

        // Set after the RecyclerView is wired, so adapter callbacks reach this fragment before any
        // list is submitted.
        adapter?.listener = this

        // Register observers
        storefrontViewModel.getState().observe(viewLifecycleOwner, Observer { state ->
            binding?.swipeRefresh?.isRefreshing = state.isRefreshing
            // Each state emission updates both the spinner and the list, so a finished refresh
            // also hides the spinner.
            adapter?.submitList(state.items)
        })

        storefrontViewModel.getAction().observe(viewLifecycleOwner, Observer { action ->
            when (action) {
                is StorefrontAction.ShowLogin -> actionHandler.showLogin(null)
                is StorefrontAction.OpenEpisode -> actionHandler.openEpisode(action.episode)
                is StorefrontAction.OpenChannel -> actionHandler.openChannel(action.channel)
                is StorefrontAction.OpenWebLink -> actionHandler.openWebLink(action.url)
                is StorefrontAction.ShowDialog -> actionHandler.showDialog(action.dialog)
                is StorefrontAction.Refresh -> refresh()
                is StorefrontAction.OpenDetail -> actionHandler.openDetail(action.target)
                is StorefrontAction.OpenLiveChannel -> actionHandler.openLiveChannel(action.channel)
                is StorefrontAction.OpenCategory -> actionHandler.openCategory(action.category)
                is StorefrontAction.OpenMarketingTeaser -> actionHandler.openMarketingTeaser(action.teaser)
                is StorefrontAction.OpenProfileSettings -> actionHandler.openProfileSettings(action.profile)
                is StorefrontAction.OpenSearch -> actionHandler.openSearch()
                is StorefrontAction.OpenSettings -> actionHandler.openSettings()
                // OpenMyList is matched by equality rather than by type, so it is a single
                // instance without fields.
                StorefrontAction.OpenMyList -> actionHandler.openMyList()
                is StorefrontAction.OpenPlayer -> actionHandler.openPlayer(action.playable, action.rowId, action.teaserId)
                is StorefrontAction.NavigateToRow -> navigator.navigate(this@StorefrontFragment, action.row, storefrontType)
            }
        })

        // Delegated errors go to LifecycleBinder, while displayable ones are logged and shown as a
        // message.
        storefrontViewModel.getError().observe(viewLifecycleOwner, Observer { error ->
            when (error) {
                is ErrorAction.Delegate -> lifecycleBinder.handle(error.error)
                is ErrorAction.Display -> {
                    error.cause.logError("Something went wrong inside the storefront viewmodel")
                    // The observer is bound to viewLifecycleOwner, so it only runs while the view
                    // exists and the fragment has a context.
                    requireContext().showError(error.message)
                }
            }
        })
    }

    /**
     * Shared by pull-to-refresh, the Refresh action and the adapter listener.
     */
    override fun refresh() {
        storefrontViewModel.refresh()
    }

    /**
     * Visible sections and row impressions both end up in trackRowImpression.
     */
    override fun onSectionVisible(rowId: String) {
        storefrontViewModel.trackRowImpression(rowId)
    }

    /**
     * Records an interaction for the row that contains the visible teaser.
     */
    override fun onTeaserVisible(rowId: String, teaserId: String) {
        storefrontViewModel.trackRowInteraction(rowId)
    }

    override fun onTeaserSelected(rowId: String, teaserId: String, shouldBeSelected: Boolean) {
        storefrontViewModel.selectTeaser(rowId, teaserId, shouldBeSelected)
    }

    /**
     * Asks the view model for the next page of the row when its end is reached.
     */
    override fun onRowEndReached(rowId: String) {
        storefrontViewModel.loadMore(rowId)
    }

    override fun onLinkClicked(link: String?) {
        storefrontViewModel.openLink(link)
    }

    override fun onRowCloseClicked(rowId: String) {
        storefrontViewModel.dismissRow(rowId)
    }

    override fun onRowSeeAllClicked(rowId: String) {
        storefrontViewModel.openRowOverview(rowId)
    }

    override fun onRowTitleClicked(rowId: String) {
        storefrontViewModel.openRow(rowId)
    }

    override fun onRowImpression(rowId: String) {
        storefrontViewModel.trackRowImpression(rowId)
    }

    override fun onProfileClicked(profileId: String) {
        storefrontViewModel.selectProfile(profileId)
    }

    override fun onEditProfilesClicked() {
        storefrontViewModel.editProfiles()
    }

    companion object {
        /**
         * Key under which the fragment's arguments carry the StorefrontType that storefrontType
         * reads.
         */
        private const val STOREFRONT_TYPE_PARAM = "storefrontTypeParameter"
    }
}
