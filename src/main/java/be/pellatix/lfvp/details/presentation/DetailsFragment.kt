/*
 * Runs the details screen for one title. The view model comes from a factory supplied by
 * DetailsContext. Each new view subscribes to error and dropdown results, collects the view
 * model's streams, and builds a SectionAdapter that drives both the section list and the focus
 * director. The fragment is the adapter's ActionListener, so taps, focus changes and banner events
 * in the list are forwarded to the view model. Most of these calls cast to
 * DefaultDetailsViewModel, which is the class viewModels creates. _binding and sectionAdapter
 * exist only between onCreateView and onDestroyView, and scrollStateHolder must be set in onCreate
 * before onViewCreated uses it.
 */
package be.pellatix.lfvp.details.presentation

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import be.pellatix.lfvp.details.R
import be.pellatix.lfvp.details.analytics.DetailsTrackingScrollListener
import be.pellatix.lfvp.details.databinding.FragmentDetailsBinding
import be.pellatix.lfvp.details.di.DetailsContext
import be.pellatix.lfvp.details.presentation.adapter.SectionAdapter
import be.pellatix.lfvp.details.presentation.animation.DetailsAnimationConfigLambda
import be.pellatix.lfvp.details.presentation.animation.DetailsFragmentAnimationCoordinator
import be.pellatix.lfvp.details.presentation.animation.FragmentAnimationCoordinator
import be.pellatix.lfvp.details.presentation.animation.MenuHeaderAnchorAnimationCoordinator
import be.pellatix.lfvp.details.presentation.animation.TvDetailsFragmentAnimationCoordinator
import be.pellatix.lfvp.details.presentation.tv.TvLayoutManagerProvider
import be.pellatix.lfvp.details.presentation.tv.focus.DetailFocusDirector
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.uicomponents.focus.KeyAndMotionEventInterceptingConstraintLayout
import be.pellatix.lfvp.details.presentation.viewstate.ViewState
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewState
import be.pellatix.lfvp.details.domain.Button
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.storefront.subscribeOnDropDownItemChanges
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Everything this fragment needs from outside comes through detailsContext: the view model
 * factory, the download button renderer, the blurred image provider, the error action deserializer
 * and the navigator.
 */
@SuppressWarnings("TooManyFunctions")
class DetailsFragment internal constructor(
    internal val detailsContext: DetailsContext,
) : Fragment(), SectionAdapter.ActionListener {
    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    internal var _binding: FragmentDetailsBinding? = null
    internal val binding: FragmentDetailsBinding
        get() = _binding!!
    /**
     * The declared type is DetailsViewModel, but the instance is always DefaultDetailsViewModel,
     * so the casts elsewhere in this class succeed.
     */
    val viewModel: DetailsViewModel by viewModels<DefaultDetailsViewModel> {
        detailsContext.getDetailsViewModelFactory(this)
    }
    /**
     * Built in onCreate from the saved bundle. It is passed to SectionAdapter and written again in
     * onSaveInstanceState.
     */
    internal lateinit var scrollStateHolder: ScrollStateHolder
    /**
     * Created lazily, so the context is read only after the fragment is attached. The first access
     * is in onCreate when there is saved state, and in onViewCreated otherwise. TV builds get
     * their own coordinator, and other builds get two menu-header anchor coordinators.
     */
    private val detailsFragmentAnimationCoordinator: FragmentAnimationCoordinator by lazy {
        if (requireContext().resources.getBoolean(R.bool.is_tv)) {
            TvDetailsFragmentAnimationCoordinator()
        } else {
            DetailsFragmentAnimationCoordinator(
                listOf(MenuHeaderAnchorAnimationCoordinator(1), MenuHeaderAnchorAnimationCoordinator(0)),
                DetailsAnimationConfigLambda(requireContext()),
            )
        }
    }
    /**
     * provide is called once per created view, so each RecyclerView gets its own layout manager; a
     * layout manager cannot be shared between RecyclerViews.
     */
    private val layoutManagerProvider: TvLayoutManagerProvider by lazy {
        TvLayoutManagerProvider(if (requireActivity().resources.getBoolean(R.bool.is_tv)) 0 else 1)
    }
    /**
     * Replaced on each onViewCreated and cleared in onDestroyView. Callers such as
     * onMenuHeaderTabNotFound therefore reach it with ?. and do nothing when there is no view.
     */
    internal var sectionAdapter: SectionAdapter? = null
    private val detailsCallerParametersUtil: DetailsCallerParametersUtil by lazy {
        DetailsCallerParametersUtil()
    }

    val smoothScroller: LinearSmoothScroller by lazy {
        LinearSmoothScroller(requireContext())
    }
    /**
     * One director lives for the whole fragment. It is attached to each new adapter and added as a
     * key interceptor in onViewCreated, and removed as an interceptor in onDestroyView.
     */
    internal val focusDirector: DetailFocusDirector by lazy {
        DetailFocusDirector()
    }

    /**
     * Set in onViewCreated and released in onDestroyView with the view's lifecycle owner.
     */
    private lateinit var visibilityWatcher: DetailsTrackingScrollListener

    /**
     * This runs only for configuration changes the activity handles itself. commitNow makes the
     * detach, and the destruction of the old view, finish before the attach is queued. onCreate
     * does not run again, so screenCreated is not repeated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Detaching and re-attaching rebuilds the view for the new configuration.
        with(parentFragmentManager) {
            beginTransaction()
                .detach(this@DetailsFragment)
                .commitNow()
            beginTransaction()
                .attach(this@DetailsFragment)
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the lazy coordinator restore and before onViewCreated, which reads this
        // holder.
        scrollStateHolder = ScrollStateHolder(savedInstanceState)
        // On a first creation there is no bundle, so the coordinator is not created here.
        savedInstanceState?.let {
            detailsFragmentAnimationCoordinator.restoreAnimationState(it)
        }
        (viewModel as DefaultDetailsViewModel).screenCreated()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = FragmentDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // switchProfile goes straight to the view model. Feature-specific payloads go to
        // DetailsFragmentCallback with id 2, which parses them as DetailsErrorAction JSON.
        subscribeOnErrorResponse(
            "be.pellatix.lfvp.details.presentation.DetailsFragment_UNIQUE_ERROR_TAG",
        ) {
            switchProfile = (viewModel as DefaultDetailsViewModel)::onSwitchProfileClicked
            onFeatureSpecific = DetailsFragmentCallback(this@DetailsFragment, 2)
        }

        // The selected season is delivered under this key to the same onSeasonSelected that
        // onSeasonSectionDataNeeded calls.
        subscribeOnDropDownItemChanges(
            "be.pellatix.lfvp.details.presentation.DetailsViewModel_SEASON_SELECTION_REQUEST_KEY",
            viewModel::onSeasonSelected,
        )

        // All three collectors run in the view's lifecycle scope, so they end with this view and a
        // recreated view starts fresh ones. States pass through bindDetailsViewState, and actions
        // go to DetailsFragmentStateCollector with id 1.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.contentDetailState.onEach { bindDetailsViewState(it) }.launchIn(this)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            (viewModel as DefaultDetailsViewModel).blurredBitmap.asFlow().onEach { bindDetailsViewStateBitmap(it) }.launchIn(this)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            (viewModel as DefaultDetailsViewModel)._actions.onEach { DetailsFragmentStateCollector(this@DetailsFragment, 1).emit(it) }.launchIn(this)
        }

        // Recreated for each view from the current resources.
        tvImageForegroundAnimator = TvImageForegroundAnimator(resources)

        // Scroll positions are loaded before the adapter that receives this holder is built.
        scrollStateHolder.loadScrollStatesFromSavedInstanceState(savedInstanceState)

        // The close button exists only in some layouts; pressing it goes back through the
        // activity.
        binding.core.closeOrBackButton?.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // On tablet layouts, tapping the blurred background outside the content also goes back.
        binding.detailsBlurredTabletBackgroundImage?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // The adapter gets the view's lifecycle, not the fragment's, and reports user actions back
        // to this fragment.
        sectionAdapter =
            SectionAdapter(
                this,
                viewLifecycleOwner.lifecycle,
                scrollStateHolder,
                detailsContext.downloadButtonRenderer,
            )

        // The director is wired to the new adapter before the RecyclerView receives it.
        focusDirector.attach(
            this,
            sectionAdapter!!,
            viewLifecycleOwner.lifecycle,
        )
        binding.core.sections.apply {
            adapter = sectionAdapter
            layoutManager = layoutManagerProvider.provide(requireContext())
        }

        // This listener is tied to the fragment's lifecycle but is released by hand in
        // onDestroyView.
        visibilityWatcher =
            DetailsTrackingScrollListener(binding.core.sections, lifecycle)

        // Runs after the list is configured, because the coordinator works on the bound views.
        detailsFragmentAnimationCoordinator.setupWithBinding(
            binding,
            viewLifecycleOwner.lifecycle,
        )

        (binding.core.root as? KeyAndMotionEventInterceptingConstraintLayout)?.addKeyInterceptor(focusDirector)

    }

    /**
     * The interceptor is removed while binding is still set, since reaching the root needs it.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        (binding.core.root as? KeyAndMotionEventInterceptingConstraintLayout)?.removeInterceptor(focusDirector)

        _binding = null
        sectionAdapter = null

        visibilityWatcher.onDestroy(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // Focus is checked on every resume, before the view model is told the screen is back.
        focusDirector.ensureValidFocus()
        (viewModel as DefaultDetailsViewModel).screenResumed()
    }

    internal var tvImageForegroundAnimator: TvImageForegroundAnimator? = null

    /**
     * A null state is ignored. Any ViewState is handed to DetailsFragmentStateCollector with id 0.
     */
    private suspend fun bindDetailsViewState(stateProvider: ViewState?) {
        when (stateProvider) {
            is ViewState ->
                stateProvider
                    .let { DetailsFragmentStateCollector(this, 0).emit(it) }

            else -> Unit
        }
    }

    /**
     * A null bitmap keeps whatever image is already shown. Layouts without the blurred view do
     * nothing.
     */
    internal suspend fun bindDetailsViewStateBitmap(bitmap: Bitmap?) {
        bitmap?.let {
            binding.core.blurredBackgroundImage?.setImageBitmap(bitmap)
        }
    }

    /**
     * Observers registered here become active when the view starts, and LiveData then delivers its
     * latest value. The tablet background follows the blurred bitmap shared through
     * detailsContext, not the view model's.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        (viewModel as DefaultDetailsViewModel).blurredBitmap
            .observe(viewLifecycleOwner, Observer(DetailsFragmentCallback(this, 0)))
        binding.detailsBlurredTabletBackgroundImage?.let { imageView ->
            detailsContext.blurredImageProvider.blurredBitmapHolder.blurredBitmap
                .observe(viewLifecycleOwner) {
                    imageView.setImageBitmap(it)
                }
        }
    }

    /**
     * Animation and scroll state are written into the same bundle. The animation state is read
     * back in onCreate, and the scroll states both there and in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        detailsFragmentAnimationCoordinator.storeAnimationState(outState)
        super.onSaveInstanceState(outState)
        scrollStateHolder.onSaveInstanceState(outState)
    }

    /**
     * Accessibility focus on the small title expands the header, while focus on the menu header
     * collapses it.
     */
    override fun onSmallTitleAccessibilityFocused() = viewModel.setHeaderCollapsed(false)

    override fun onMenuHeaderAccessibilityFocused() = viewModel.setHeaderCollapsed(true)

    /**
     * item must be an Int; any other value, including null, throws ClassCastException.
     */
    override fun onMenuHeaderItemSelected(item: Any?) =
        (viewModel as DefaultDetailsViewModel).onMenuItemSelected(item as Int)

    override fun onMenuHeaderTabNotFound(item: Any?) {
        // The menu header reports this while it is bound, inside the list's layout pass: the buttons' change waits for it.
        view?.post { sectionAdapter?.focusButtons() }
    }

    override fun onLinkedTitleClicked(id: String) = viewModel.onLinkedTitleClicked(id)

    /**
     * The position is not passed on.
     */
    override fun onLinkedTitleShown(position: Int) = viewModel.onLinkedTitleShown()

    override fun onItemClicked(id: String) {
        val model = viewModel as DefaultDetailsViewModel
        // With no cached details, the failure is reported and nothing is launched.
        val details = model.cachedDetails ?: return model.handleFailure(DetailError.NoCachedItem)
        // This uses the fragment's lifecycle scope, not the view's, so it keeps running across
        // view recreation.
        lifecycleScope.launch { model.handleMoreLikeThisItemClick(details, id) }
    }

    override fun onEpisodeClicked(episode: EpisodeViewState) = viewModel.onPlayEpisodeClicked(episode)

    override fun onSelectableSectionSelected(position: Int) =
        (viewModel as DefaultDetailsViewModel).onSelectableSectionSelected(position)

    /**
     * The index is sent as a string, in the same form as a dropdown selection.
     */
    override fun onSeasonSectionDataNeeded(seasonIndex: Int) = viewModel.onSeasonSelected(seasonIndex.toString(), null)

    override fun onReadMoreToggled(episode: EpisodeViewState) = viewModel.onEpisodeReadMoreClicked(episode.itemId)

    /**
     * false here, whereas the AddToQueue error action passes true for the same call.
     */
    override fun onEpisodeDownloadClicked(episode: EpisodeViewState) = viewModel.onDownloadClicked(episode.assetId, false)

    override fun onDropdownClicked() =
        (viewModel as DefaultDetailsViewModel).onDropdownClicked(SectionViewState.Dropdown("", false).id)

    override fun onUpsellBannerPrimaryCallToActionClicked() = viewModel.onUpsellBannerPrimaryCallToActionClicked()

    override fun onUpsellBannerSecondaryCallToActionClicked() = viewModel.onUpsellBannerSecondaryCallToActionClicked()

    override fun onUpsellBannerShown() = viewModel.onUpsellBannerShown()

    override fun onDuplicateContentBannerCallToActionClicked() = viewModel.onDuplicateContentBannerCallToActionClicked()

    override fun onDuplicateContentBannerShown() = viewModel.onDuplicateContentBannerShown()

    override fun onPlayButtonClicked(button: SectionViewState.Buttons.Button.Play) {
        // Button handlers that suspend are launched in the fragment's lifecycle scope.
        lifecycleScope.launch { (viewModel as DefaultDetailsViewModel).handlePlayButtonClick(button.domain) }
    }

    override fun onMyListButtonClicked() {
        lifecycleScope.launch { (viewModel as DefaultDetailsViewModel).myListButtonClicked() }
    }

    override fun onTrailerButtonClicked(trailer: SectionViewState.Buttons.TrailerButton) {
        // The label is resolved before launching, while the fragment is attached.
        val label = getString(trailer.label)
        lifecycleScope.launch { (viewModel as DefaultDetailsViewModel).trailerButtonClicked(label) }
    }

    override fun onUpsellButtonClicked() {
        lifecycleScope.launch { (viewModel as DefaultDetailsViewModel).upsellButtonClicked() }
    }

    /**
     * A null asset id marks a download of the title itself rather than of an episode.
     */
    override fun onDownloadButtonClicked() = viewModel.onDownloadClicked(null, false)

    override fun onTvodUpsellButtonClicked(button: Button.TvodUpsell) {
        lifecycleScope.launch { (viewModel as DefaultDetailsViewModel).tvodUpsellButtonClicked(button) }
    }

    /**
     * Logs the share and hands the title's link to the system's share sheet.
     */
    override fun onShareButtonClicked(share: SectionViewState.Buttons.ShareButton) {
        (viewModel as DefaultDetailsViewModel).shareButtonClicked()
        val data = share.share
        // When the share data has no URL, the default text resource is sent instead.
        val text = data.url ?: getString(data.defaultText)
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The chooser is titled with the share label and lets the user pick the receiving app.
        startActivity(Intent.createChooser(intent, getString(data.label)))
    }
}
