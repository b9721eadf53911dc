/*
 * Shows the downloads of one program as a list, reading the program id, title and connection mode
 * from a parcelable argument. A hand-built ViewModel factory wires repository data sources and
 * interactors into DownloadsProgramViewModel. The fragment forwards adapter and edit-mode
 * callbacks to that ViewModel, renders its view state into the adapter and EditModeHelper, and
 * turns HandleError actions into navigation to an error screen. Choices made on that error screen
 * come back through subscribeOnErrorResponse under a fixed tag and become delete or retry calls.
 * onResume starts the ViewModel's work for the program and logs a screen view, and onPause tells
 * the ViewModel the screen paused.
 */
package be.pellatix.lfvp.download.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.download.R
import be.pellatix.lfvp.download.api.DownloadContext
import be.pellatix.lfvp.download.api.DownloadNavigatorBase
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import be.pellatix.lfvp.download.domain.DefaultDownloadAssetInteractor
import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.lfvp.download.domain.DownloadsProgramAction
import be.pellatix.lfvp.download.domain.HandleEpisodeDownloadDeleteInteractor
import be.pellatix.lfvp.download.domain.HandleEpisodeDownloadErrorClick
import be.pellatix.lfvp.download.domain.RedownloadFailureMessageProvider
import be.pellatix.lfvp.download.domain.getProgramDownloadsInteractor
import be.pellatix.lfvp.download.domain.handleEpisodeDownloadClickInteractor
import be.pellatix.lfvp.download.domain.redownloadAssetInteractor
import be.pellatix.lfvp.download.domain.redownloadAssetMapper
import be.pellatix.lfvp.download.domain.watchProgramDownloadsInteractor
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewStateMaker
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import kotlinx.coroutines.launch

/**
 * Dependencies arrive through the constructor, so when Android recreates this fragment it needs a
 * FragmentFactory that can supply them.
 */
internal class DownloadsProgramFragment(
    private val ctx: DownloadContext,
    private val downloadFeatureModuleFactory: DownloadFeatureModuleFactory,
) : OfflineDownloadsBaseFragment(), EditModeListener, DownloadItemListener, ProgramDownloadItemListener {

    /**
     * Null until onViewCreated builds it. render uses a safe call, so a view state that arrives
     * without a helper only skips the edit-mode binding.
     */
    private var editModeHelper: EditModeHelper? = null
    /**
     * Lazy, so the bundle is read on first use, once arguments are attached. requireArguments
     * throws if there is no bundle, and requireNotNull throws if the key is missing. The key must
     * match the one the caller used when it built the bundle.
     */
    private val args: DownloadsProgramFragmentArguments by lazy {
        requireNotNull(requireArguments().getParcelable<DownloadsProgramFragmentArguments>("downloadProgramFragmentArgs"))
    }

    override val navigator: DownloadNavigatorBase
        get() = ctx.programNavigator

    override val offlineManager = ctx.offlineManager

    /**
     * The factory runs only when no ViewModel exists yet for this fragment, so the retained
     * instance keeps its state across configuration changes.
     */
    private val viewModel: DownloadsProgramViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * create ignores modelClass and always builds a DownloadsProgramViewModel, so the cast
             * holds only when that is the type requested.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val resourceProvider = ctx.resourceProvider
                val watchInteractor = watchProgramDownloadsInteractor(downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource)
                val clickRepository = downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource
                val redownloadDeleteInteractor = downloadFeatureModuleFactory.createDeleteDownloadInteractor()
                // Redownloading combines the mapper, a delete interactor and an asset download
                // step that uses the player-token fetcher and the download manager. The result is
                // passed into the click interactor below.
                val redownloadAssetInteractor = redownloadAssetInteractor(
                    redownloadAssetMapper(),
                    redownloadDeleteInteractor,
                    DefaultDownloadAssetInteractor(ctx.fetchPlayerToken, downloadFeatureModuleFactory.createLfvpDownloadManager())
                )
                val clickInteractor = handleEpisodeDownloadClickInteractor(
                    clickRepository,
                    resourceProvider,
                    ctx.analyticsTracker,
                    redownloadAssetInteractor,
                    downloadFeatureModuleFactory.createDeleteDownloadInteractor(),
                    RedownloadFailureMessageProvider(resourceProvider)
                )
                val deleteDownloadInteractor = downloadFeatureModuleFactory.createDeleteDownloadInteractor()
                val deleteInteractor = HandleEpisodeDownloadDeleteInteractor(
                    downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource,
                    deleteDownloadInteractor,
                    resourceProvider,
                    ctx.analyticsTracker
                )
                return DownloadsProgramViewModel(
                    watchProgramDownloads = watchInteractor,
                    handleProgramDownloadItemClicked = clickInteractor,
                    handleProgramDownloadDelete = deleteInteractor,
                    getProgramDownloads = getProgramDownloadsInteractor(
                        downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource,
                    ),
                    handleProgramErrorButtonClick = HandleEpisodeDownloadErrorClick(
                        downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource,
                        resourceProvider,
                    ),
                    programDownloadsViewStateMaker = ProgramDownloadsViewStateMaker(
                        RedownloadFailureMessageProvider(resourceProvider),
                        resourceProvider,
                        FullDownloadItemMaker(
                            resourceProvider,
                            fullDownloadThumbnailButtonStateMapper(DownloadViewStateMaker(resourceProvider), resourceProvider),
                            resourceProvider
                        )
                    )
                ) as T
            }
        }
    }

    /**
     * Created once per fragment, with the fragment as its listener, so it outlives each view.
     * onDestroyView detaches it from the RecyclerView.
     */
    private val adapter = DownloadsAdapter(this)

    override val mode: DownloadConnectionMode
        get() = args.connectionMode

    override val reconnectAccessibilityLabel: Int
        get() = ctx.resourceProvider.reconnectLabel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.download_program_fragment, container, false)

    /**
     * Clearing the adapter before super makes the destroyed RecyclerView drop its link to the
     * adapter, so the retained adapter no longer holds the old view tree.
     */
    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.download_program_recyclerview)?.adapter = null
        super.onDestroyView()
    }

    override fun onDeleteItemClicked(downloadId: String) =
        viewModel.onDeleteButtonClicked(downloadId)

    override fun onDownloadItemClicked(downloadId: String) =
        viewModel.onDownloadItemClicked(downloadId)

    override fun onDownloadProgressClicked(downloadId: String) =
        viewModel.onDownloadProgressClicked(downloadId)

    override fun onEditModeClicked() =
        viewModel.onEditModeClicked(args.programId, mode)

    override fun onErrorButtonClicked(downloadId: String) =
        viewModel.onErrorButtonClicked(downloadId)

    /**
     * Program-level callbacks from the shared listener interface do nothing on this screen, which
     * lists the downloads of a single program.
     */
    override fun onProgramDeleteButtonClicked(programId: String) = Unit

    override fun onDownloadProgramItemClicked(programId: String) = Unit

    /**
     * The cast to NavHostController throws if findNavController returns a controller of another
     * type.
     */
    override fun onGoToProgramButtonClicked() =
        ctx.programNavigator.navigateToDetails(findNavController() as NavHostController, args.programId)

    override fun onPause() {
        super.onPause()
        viewModel.screenPaused()
    }

    /**
     * screenResumed runs on every resume with the program id and mode, and is paired with
     * screenPaused in onPause.
     */
    override fun onResume() {
        super.onResume()
        viewModel.screenResumed(args.programId, args.connectionMode)

        ctx.analyticsTracker.logAssetScreenView(
            screenName = "downloads_program",
            assetId = args.programId,
        )
    }

    override fun onStartDownloadingButtonClicked() {
        ctx.programNavigator.navigateToHomeStorefront(findNavController() as NavHostController)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handles results sent back from the error screen under this fragment's tag. Close does
        // nothing, while Delete and Retry go down the same ViewModel paths as the list buttons. A
        // payload that fails to deserialize throws IllegalStateException through error().
        subscribeOnErrorResponse(DOWNLOADS_PROGRAM_FRAGMENT_UNIQUE_ERROR_TAG) {
            onFeatureSpecific = { it ->
                when (val action = ctx.errorActionDeserializer.fromJson(it)) {
                    is DownloadErrorAction.Close -> Unit
                    is DownloadErrorAction.Delete -> viewModel.onDeleteButtonClicked(action.downloadId)
                    is DownloadErrorAction.Retry -> viewModel.onDownloadItemClicked(action.downloadId)
                    null -> error("could not deserialize $it")
                }
            }
        }

        view.findViewById<View>(R.id.navigation_button_back)
            .setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // Turning off change animations lets items that update often rebind in place without the
        // cross-fade.
        view.findViewById<RecyclerView>(R.id.download_program_recyclerview).apply {
            adapter = this@DownloadsProgramFragment.adapter
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        }

        // The header is announced with the same reconnect label that reconnectAccessibilityLabel
        // exposes.
        view.findViewById<ViewGroup>(R.id.download_header).contentDescription = resources.getString(ctx.resourceProvider.reconnectLabel)

        editModeHelper = EditModeHelper(view, this)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed. A
        // new view registers them again, so updates never reach a dead view.
        viewModel.downloadsViewState.observe(viewLifecycleOwner, Observer(::render))
        viewModel.downloadsAction.observe(viewLifecycleOwner, Observer(::handleAction))

        view.findViewById<AppCompatTextView>(R.id.download_program_title).text = args.programTitle
    }

    /**
     * submitList diffs the new sections against the current list, so only changed rows are
     * rebound.
     */
    private fun render(viewState: DownloadsViewState) {
        adapter.submitList(viewState.downloadSections)
        editModeHelper?.bind(viewState.editModeViewState)
    }

    /**
     * The action is nullable, and null or any other action type is ignored. The navigation runs in
     * the view's lifecycleScope, so it is cancelled if the view is destroyed first. The tag passed
     * along is the one subscribed in onViewCreated, so the user's choice returns here.
     */
    private fun handleAction(downloadsAction: DownloadsProgramAction?) {
        when (downloadsAction) {
            is DownloadsProgramAction.HandleError -> viewLifecycleOwner.lifecycleScope.launch {
                ctx.programNavigator.downloadsErrorNavigator.navigateToError(
                    requireActivity(),
                    findNavController() as NavHostController,
                    downloadsAction.downloadId,
                    downloadsAction.downloadError,
                    DOWNLOADS_PROGRAM_FRAGMENT_UNIQUE_ERROR_TAG
                )
            }
            else -> Unit
        }
    }

    private companion object {
        /**
         * The same constant is used both to send errors and to subscribe to their results.
         * Changing it in only one of those places would stop the results from being delivered.
         */
        private const val DOWNLOADS_PROGRAM_FRAGMENT_UNIQUE_ERROR_TAG = "be.pellatix.lfvp.download.presentation.DownloadsProgramFragment_UNIQUE_ERROR_TAG"
    }
}
