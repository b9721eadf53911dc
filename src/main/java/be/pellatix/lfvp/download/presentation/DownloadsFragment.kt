/*
 * Shows the downloads overview: a disk usage bar plus a list of downloads, with an edit mode. The
 * fragment builds its own DownloadsViewModel from the feature module factory and the
 * DownloadContext, then forwards adapter and edit mode callbacks to it, adding the connection mode
 * where a callback needs it. It observes three LiveData streams from the view model: occupied
 * space draws the usage bar, view state feeds the adapter and EditModeHelper, and one-off actions
 * trigger navigation or a confirmation dialog. Error screens opened with TAG report back through
 * subscribeOnErrorResponse, which turns the returned tag into a DownloadErrorAction and sends it
 * back into the view model. The adapter and edit mode helper exist only between onViewCreated and
 * onDestroyView.
 */
package be.pellatix.lfvp.download.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.designsystem.ProgressBarComposeView
import be.pellatix.lfvp.download.R
import be.pellatix.lfvp.download.api.DownloadContext
import be.pellatix.lfvp.download.api.DownloadNavigatorBase
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.lfvp.download.domain.DefaultDownloadAssetInteractor
import be.pellatix.lfvp.download.domain.DisableEditModeIfLastDownloadDeletedInteractor
import be.pellatix.lfvp.download.domain.DisableEditModeIfLastProgramDownloadDeletedInteractor
import be.pellatix.lfvp.download.domain.DownloadsAction
import be.pellatix.lfvp.download.domain.HandleEpisodeDownloadDeleteInteractor
import be.pellatix.lfvp.download.domain.HandleEpisodeDownloadErrorClick
import be.pellatix.lfvp.download.domain.HandleOverviewDownloadErrorClickInteractor
import be.pellatix.lfvp.download.domain.RedownloadFailureMessageProvider
import be.pellatix.lfvp.download.domain.getDownloadsInteractor
import be.pellatix.lfvp.download.domain.handleOverviewDownloadClickInteractor
import be.pellatix.lfvp.download.domain.handleProgramDeleteInteractor
import be.pellatix.lfvp.download.domain.redownloadAssetInteractor
import be.pellatix.lfvp.download.domain.redownloadAssetMapper
import be.pellatix.lfvp.download.domain.watchDownloadsInteractor
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewStateMaker
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.features.downloads.DownloadOfflineManager
import kotlinx.coroutines.launch

class DownloadsFragment(
    private val ctx: DownloadContext,
    private val downloadFeatureModuleFactory: DownloadFeatureModuleFactory
) : OfflineDownloadsBaseFragment(), DownloadItemListener, EditModeListener {

    override val offlineManager: DownloadOfflineManager
        get() = ctx.offlineManager
    override val navigator: DownloadNavigatorBase
        get() = ctx.navigator
    override val reconnectAccessibilityLabel: Int
        get() = ctx.resourceProvider.reconnectLabel

    /**
     * Read once, on first access. The arguments must hold a DownloadConnectionMode under
     * DOWNLOAD_CONNECTION_MODE_ARG_KEY; if the arguments are missing, or the key is missing, the
     * call or the cast throws.
     */
    override val mode: DownloadConnectionMode by lazy {
        requireArguments().getSerializable(DOWNLOAD_CONNECTION_MODE_ARG_KEY) as DownloadConnectionMode
    }

    /**
     * Nullable so onDestroyView can drop these view-bound objects while the fragment instance
     * lives on.
     */
    private var adapter: DownloadsAdapter? = null
    private var editModeHelper: EditModeHelper? = null
    /**
     * The factory runs only when the fragment's ViewModelStore has no instance yet, so
     * createViewModel builds the dependency graph once and the result survives configuration
     * changes.
     */
    internal val viewModel: DownloadsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel() as T
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.download_fragment_main, container, false)

    /**
     * Adapter callbacks go straight to the view model; the ones whose handling depends on the
     * connection mode also pass mode.
     */
    override fun onDeleteItemClicked(downloadId: String) {
        viewModel.onDeleteButtonClicked(downloadId, mode)
    }

    override fun onDestroyView() {
        // Cleared before super so nothing keeps the destroyed view hierarchy; observers tied to
        // viewLifecycleOwner have stopped by now, so handleState is not called with these null.
        editModeHelper = null
        adapter = null

        super.onDestroyView()
    }

    override fun onDownloadItemClicked(downloadId: String) {
        viewModel.onDownloadItemClicked(downloadId)
    }

    override fun onDownloadProgramItemClicked(programId: String) {
        viewModel.onDownloadProgramItemClicked(programId)
    }

    override fun onDownloadProgressClicked(downloadId: String) {
        viewModel.onDownloadProgressClicked(downloadId, mode)
    }

    override fun onEditModeClicked() {
        viewModel.onEditModeClicked(mode)
    }

    override fun onErrorButtonClicked(downloadId: String) {
        viewModel.onErrorButtonClicked(downloadId)
    }

    override fun onPause() {
        super.onPause()
        // Paired with screenResumed in onResume, so the view model knows when the screen is
        // visible.
        viewModel.screenPaused()
    }

    override fun onProgramDeleteButtonClicked(programId: String) {
        viewModel.onProgramDeleteButtonClicked(programId, mode)
    }

    override fun onResume() {
        super.onResume()
        viewModel.screenResumed(mode)
    }

    override fun onStartDownloadingButtonClicked() {
        // Navigates directly, without the view model; the cast throws if the fragment's controller
        // is not a NavHostController.
        ctx.navigator.navigateToHomeStorefront(findNavController() as NavHostController)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Errors shown under TAG come back here as a feature-specific tag string. Delete and Retry
        // go through the same view model calls as the matching list clicks, Close does nothing,
        // and a tag that cannot be deserialized throws IllegalStateException.
        subscribeOnErrorResponse(TAG) {
            onFeatureSpecific = { uniqueTag ->
                val errorAction = ctx.errorActionDeserializer.fromJson(uniqueTag)
                when (errorAction) {
                    is DownloadErrorAction.Delete -> viewModel.onDeleteButtonClicked(errorAction.downloadId, mode)
                    is DownloadErrorAction.Retry -> viewModel.onDownloadItemClicked(errorAction.downloadId)
                    is DownloadErrorAction.Close -> Unit
                    null -> error("could not deserialize $uniqueTag")
                }
            }
        }
        val usedSpaceText = view.findViewById<AppCompatTextView>(R.id.download_used_space_text)
        val totalSpaceText = view.findViewById<AppCompatTextView>(R.id.download_total_space_text)
        val container = view.findViewById<ViewGroup>(R.id.disk_usage_container)
        val occupiedSpaceProgress = view.findViewById<ProgressBarComposeView>(R.id.download_occupied_space)

        // Each emission is an (occupied, free) pair, and total is their sum.
        viewModel.occupiedSpace.observe(viewLifecycleOwner) { (occupied, free) ->
            val total = occupied + free
            // Fraction of total in use, for example 2 GB occupied and 6 GB free gives 2 / 8 =
            // 0.25.
            val occupiedSpacePercent = occupied.toFloat() / total
            occupiedSpaceProgress.bind(ProgressBarComposeView.Progress(occupiedSpacePercent))
            // With nothing occupied the used label stays empty, so only the total shows and the
            // content description reads " / total".
            val occupiedText = if (occupied > 0) occupied.toFileSizeFormat() else ""
            val totalText = total.toFileSizeFormat()
            usedSpaceText.text = occupiedText
            totalSpaceText.text = totalText
            container.contentDescription = "$occupiedText / $totalText"
        }

        adapter = DownloadsAdapter(this)
        val downloadRecyclerView = view.findViewById<RecyclerView>(R.id.download_recyclerview)
        downloadRecyclerView.adapter = adapter
        (downloadRecyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        // The helper takes the root view and this fragment as its EditModeListener, so edit mode
        // clicks return through onEditModeClicked.
        editModeHelper = EditModeHelper(view, this)
        // Observing with viewLifecycleOwner keeps handleState from running outside the span in
        // which adapter and editModeHelper are set.
        viewModel.downloadsViewState.observe(viewLifecycleOwner) {
            handleState(it)
        }
        viewModel.downloadsAction.observe(viewLifecycleOwner) {
            handleAction(it)
        }
    }

    private fun handleState(viewState: DownloadsViewState) {
        // The non-null assertions depend on the observer being tied to the view lifecycle, as set
        // up in onViewCreated.
        adapter!!.submitList(viewState.downloadSections)
        editModeHelper!!.bind(viewState.editModeViewState)
    }

    /**
     * A null action and any subtype not listed here fall through to else and do nothing.
     */
    private fun handleAction(downloadsAction: DownloadsAction?) {
        when (downloadsAction) {
            is DownloadsAction.HandleError -> {
                // Launched in the fragment's lifecycleScope, so the navigation is cancelled if the
                // fragment is destroyed. TAG is passed so the error screen's result reaches the
                // handler registered in onViewCreated.
                lifecycleScope.launch {
                    val nav = ctx.navigator.downloadsErrorNavigator
                    nav.navigateToError(requireActivity(), findNavController() as NavHostController, downloadsAction.downloadId,
                        downloadsAction.downloadError, TAG)
                }
            }
            is DownloadsAction.GoToProgram -> ctx.navigator.navigateToDownloadsProgram(
                findNavController() as NavHostController,
                DownloadsProgramFragmentArguments(downloadsAction.programId, downloadsAction.title, mode)
            )
            is DownloadsAction.GoToPlayer -> ctx.navigator.navigateToPlayer(
                findNavController() as NavHostController, downloadsAction.assetId, downloadsAction.imageUrl
            )
            is DownloadsAction.ShowDeleteProgramConfirmation -> AlertDialog.Builder(requireContext())
                .setMessage(R.string.downloads_delete_group_confirm)
                .setPositiveButton(ctx.resourceProvider.deleteLabelResId, DeleteProgramClickListener(downloadsAction.programId, this))
                .setNegativeButton(R.string.cancel, CancelClickListener())
                .show()
            else -> Unit
        }
    }

    /**
     * Builds every dependency by hand. The factory methods are called once for each consumer, and
     * their results are never reused across interactors here.
     */
    private fun createViewModel(): DownloadsViewModel {
        val storageInfoProvider = DownloadsStorageInfoProvider(requireContext().applicationContext)
        val watchInteractor = watchDownloadsInteractor(downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource)
        val deleteInteractor = downloadFeatureModuleFactory.createDeleteDownloadInteractor()
        val analyticsTracker = ctx.analyticsTracker
        val resourceProvider = ctx.resourceProvider
        val episodeDeleteInteractor = HandleEpisodeDownloadDeleteInteractor(
            downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource,
            deleteInteractor,
            resourceProvider,
            analyticsTracker
        )
        val handleOverviewDeleteInteractor = handleProgramDeleteInteractor(
            downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource,
            downloadFeatureModuleFactory.createDeleteDownloadInteractor(),
            analyticsTracker
        )

        // The redownload flow gets its own delete interactor and download manager
        val episodeClickRepository = downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource
        val fetchPlayerToken = ctx.fetchPlayerToken
        val redownloadMapper = redownloadAssetMapper()
        val redownloadDeleteInteractor = downloadFeatureModuleFactory.createDeleteDownloadInteractor()
        // Redownload maps the asset, deletes through its own interactor, then downloads again with
        // a player token fetcher and a newly created download manager.
        val redownloadInteractor = redownloadAssetInteractor(
            redownloadMapper,
            redownloadDeleteInteractor,
            DefaultDownloadAssetInteractor(fetchPlayerToken, downloadFeatureModuleFactory.createLfvpDownloadManager())
        )
        // The overview click handler gets the redownload chain above plus another delete
        // interactor, and a failure message provider for redownload errors.
        val episodeClickInteractor = handleOverviewDownloadClickInteractor(
            episodeClickRepository,
            analyticsTracker,
            redownloadInteractor,
            downloadFeatureModuleFactory.createDeleteDownloadInteractor(),
            resourceProvider,
            RedownloadFailureMessageProvider(resourceProvider)
        )
        val errorHandlerInteractor = HandleEpisodeDownloadErrorClick(
            downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource,
            resourceProvider
        )
        val downloadsInteractor = getDownloadsInteractor(downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource)

        // Maps each episode download to its list item, including the thumbnail button state built
        // by DownloadViewStateMaker.
        val episodeItemMapper = FullDownloadItemMaker(
            resourceProvider,
            fullDownloadThumbnailButtonStateMapper(DownloadViewStateMaker(resourceProvider), resourceProvider),
            resourceProvider
        )
        // Turns download data into DownloadsViewState, using the episode item maker and a separate
        // RedownloadFailureMessageProvider instance.
        val stateMapper = downloadsViewStateMapper(
            RedownloadFailureMessageProvider(resourceProvider),
            episodeItemMapper
        )
        val assetInteractor = HandleOverviewDownloadErrorClickInteractor(downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource, resourceProvider)
        // The two edit mode interactors each wrap their own getDownloadsInteractor over a
        // separately created repository data source.
        val downloadsHelper =
            DisableEditModeIfLastDownloadDeletedInteractor(getDownloadsInteractor(downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource))
        val downloadsObserver =
            DisableEditModeIfLastProgramDownloadDeletedInteractor(getDownloadsInteractor(downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource))

        // Arguments are positional, so their order must match the DownloadsViewModel constructor.
        return DownloadsViewModel(
            storageInfoProvider,
            watchInteractor,
            episodeDeleteInteractor,
            handleOverviewDeleteInteractor,
            episodeClickInteractor,
            errorHandlerInteractor,
            downloadsInteractor,
            stateMapper,
            assetInteractor,
            downloadsHelper,
            downloadsObserver,
            analyticsTracker
        )
    }

    companion object {
        /**
         * The same tag is used to subscribe to error responses and to open the error screen, which
         * links the two.
         */
        private val TAG = DownloadsFragment::class.java.name + "_UNIQUE_ERROR_TAG"
        /**
         * Fully qualified key for storing the connection mode in the fragment arguments; whoever
         * creates this fragment must set it.
         */
        private const val DOWNLOAD_CONNECTION_MODE_ARG_KEY =
            "be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_CONNECTION_MODE_ARG_KEY"
    }

}
