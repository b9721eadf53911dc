/*
 * Backs the downloads screen: each user event launches a coroutine on a shared pool dispatcher,
 * calls one domain interactor and posts either a one-shot DownloadsAction to downloadsAction or a
 * rebuilt DownloadsViewState to downloadsViewState. screenResumed starts collecting the watched
 * download list, posting occupied space and view state on every distinct emission, and
 * screenPaused cancels that collection, so the two are meant to be called in pairs. The isEditing
 * flag is the shared state: the edit toggle flips it, delete paths clear it when the interactor
 * says edit mode should end, and every view state is built from it.
 */
package be.pellatix.lfvp.download.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.common.Dispatchers
import net.pellatix.popcorn.helper.SingleLiveEvent
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.download.domain.DisableEditModeIfLastDownloadDeletedInteractor
import be.pellatix.lfvp.download.domain.DisableEditModeIfLastProgramDownloadDeletedInteractor
import be.pellatix.lfvp.download.domain.DownloadsAction
import be.pellatix.lfvp.download.domain.GetDownloadsInteractor
import be.pellatix.lfvp.download.domain.HandleDownloadDeleteResult
import be.pellatix.lfvp.download.domain.HandleEpisodeDownloadDeleteInteractor
import be.pellatix.lfvp.download.domain.HandleEpisodeDownloadErrorClick
import be.pellatix.lfvp.download.domain.HandleOverviewDownloadClickInteractor
import be.pellatix.lfvp.download.domain.HandleOverviewDownloadErrorClickInteractor
import be.pellatix.lfvp.download.domain.HandleOverviewProgramDeleteInteractor
import be.pellatix.lfvp.download.domain.WatchDownloadsInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal class DownloadsViewModel(
    private val storageInfoProvider: DownloadsStorageInfoProvider,
    private val watchDownloads: WatchDownloadsInteractor,
    private val handleDownloadDelete: HandleEpisodeDownloadDeleteInteractor,
    private val handleDownloadProgramDelete: HandleOverviewProgramDeleteInteractor,
    private val handleDownloadItemClicked: HandleOverviewDownloadClickInteractor,
    private val handleDownloadProgramItemClicked: HandleEpisodeDownloadErrorClick,
    private val getDownloads: GetDownloadsInteractor,
    private val downloadsViewStateMaker: DownloadsViewStateMaker,
    private val handleErrorButtonClick: HandleOverviewDownloadErrorClickInteractor,
    private val disableEditModeIfLastDownloadDeleted: DisableEditModeIfLastDownloadDeletedInteractor,
    private val disableEditModeIfLastProgramDownloadDeleted: DisableEditModeIfLastProgramDownloadDeletedInteractor,
    private val downloadsCallbacks: DefaultPushCallbacks
) : ViewModel() {
    /**
     * The event-handler coroutines run here, off the main thread, which is why every LiveData
     * update in this class uses postValue rather than setValue.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.lfvpThreadPoolCoroutineDispatcher
    /**
     * Overwritten on each screenResumed call, and screenPaused cancels only the job stored here.
     */
    private var downloadsJob: Job? = null

    /**
     * Storage usage derived from the watched download list; it changes only while the
     * screenResumed collection is running.
     */
    private val _occupiedSpace = MutableLiveData<OccupiedSpace>()
    /**
     * The getter returns the backing instance itself, so callers see it typed as
     * MutableLiveData<OccupiedSpace>.
     */
    val occupiedSpace
        get() = this._occupiedSpace

    private val _downloadsViewState = MutableLiveData<DownloadsViewState>()
    val downloadsViewState: MutableLiveData<DownloadsViewState> = this._downloadsViewState

    /**
     * Carries the actions that interactors return, kept apart from the view state so they are not
     * re-rendered as state.
     */
    private val _downloadsAction = SingleLiveEvent<DownloadsAction>()
    val downloadsAction: SingleLiveEvent<DownloadsAction> = this._downloadsAction

    /**
     * Volatile so the unlocked read in the screenResumed collector sees writes made on pool
     * threads, while the writes go through synchronized(this) so the toggle's read-and-invert
     * happens as one step.
     */
    @Volatile
    private var isEditing: Boolean = false

    /**
     * Passes confirmed = false, so a tap always takes the unconfirmed path described on
     * handleProgramDelete.
     */
    fun onProgramDeleteButtonClicked(programId: String, connectionMode: DownloadConnectionMode) {
        handleProgramDelete(programId, false, connectionMode)
    }

    /**
     * Unconfirmed, the program's downloads are only deleted once the user confirms
     * (DownloadsAction.ShowDeleteProgramConfirmation).
     */
    fun handleProgramDelete(programId: String, confirmed: Boolean, connectionMode: DownloadConnectionMode) {
        this.viewModelScope.launch(ioDispatcher) {
            // Action posts the returned action and leaves state alone. OK means the deletion went
            // through and asks whether edit mode should now end.
            when (val result = this@DownloadsViewModel.handleDownloadProgramDelete.delete(programId, confirmed)) {
                is HandleDownloadDeleteResult.Action ->
                    this@DownloadsViewModel._downloadsAction.postValue(result.action)
                HandleDownloadDeleteResult.OK ->
                    when (val editResult = this@DownloadsViewModel.disableEditModeIfLastProgramDownloadDeleted.disableEditMode(programId)) {
                        is DisableEditModeIfLastProgramDownloadDeletedInteractor.Result.DisableEditMode -> {
                            // Cleared before the state is built so that later emissions in the
                            // screenResumed collector also render non-editing rows.
                            synchronized(this@DownloadsViewModel) { isEditing = false }
                            // Built from the list the interactor returned with its result, not
                            // from a fresh getDownloads call.
                            val downloadsViewState =
                                this@DownloadsViewModel.downloadsViewStateMaker.makeViewState(
                                    editResult.downloads,
                                    connectionMode,
                                    isEditing = false
                                )
                            this@DownloadsViewModel._downloadsViewState.postValue(downloadsViewState)
                        }
                        // Leaves isEditing and the posted view state unchanged.
                        DisableEditModeIfLastProgramDownloadDeletedInteractor.Result.DoNothing -> {}
                    }
            }
        }
    }

    /**
     * Single-download counterpart of handleProgramDelete with no confirmation flag, using the
     * per-download interactors but the same result handling.
     */
    fun onDeleteButtonClicked(downloadId: String, connectionMode: DownloadConnectionMode) {
        this.viewModelScope.launch(ioDispatcher) {
            when (val result = this@DownloadsViewModel.handleDownloadDelete.delete(downloadId)) {
                is HandleDownloadDeleteResult.Action ->
                    this@DownloadsViewModel._downloadsAction.postValue(result.action)
                HandleDownloadDeleteResult.OK ->
                    when (val editResult = this@DownloadsViewModel.disableEditModeIfLastDownloadDeleted.disableEditMode(downloadId)) {
                        is DisableEditModeIfLastDownloadDeletedInteractor.Result.DisableEditMode -> {
                            synchronized(this@DownloadsViewModel) { isEditing = false }
                            val downloadsViewState =
                                this@DownloadsViewModel.downloadsViewStateMaker.makeViewState(
                                    editResult.downloads,
                                    connectionMode,
                                    isEditing = false
                                )
                            this@DownloadsViewModel._downloadsViewState.postValue(downloadsViewState)
                        }
                        DisableEditModeIfLastDownloadDeletedInteractor.Result.DoNothing -> {}
                    }
            }
        }
    }

    /**
     * handleError may return null, and then nothing is posted.
     */
    fun onErrorButtonClicked(id: String) {
        this.viewModelScope.launch(ioDispatcher) {
            this@DownloadsViewModel.handleErrorButtonClick.handleError(id)?.let { action ->
                this@DownloadsViewModel._downloadsAction.postValue(action)
            }
        }
    }

    /**
     * Runs the same delete-and-maybe-leave-edit-mode flow as onDeleteButtonClicked, keyed by the
     * same downloadId.
     */
    fun onDownloadProgressClicked(downloadId: String, connectionMode: DownloadConnectionMode) {
        this.viewModelScope.launch(ioDispatcher) {
            when (val result = this@DownloadsViewModel.handleDownloadDelete.delete(downloadId)) {
                is HandleDownloadDeleteResult.Action ->
                    this@DownloadsViewModel._downloadsAction.postValue(result.action)
                HandleDownloadDeleteResult.OK ->
                    when (val editResult = this@DownloadsViewModel.disableEditModeIfLastDownloadDeleted.disableEditMode(downloadId)) {
                        is DisableEditModeIfLastDownloadDeletedInteractor.Result.DisableEditMode -> {
                            synchronized(this@DownloadsViewModel) { isEditing = false }
                            val downloadsViewState =
                                this@DownloadsViewModel.downloadsViewStateMaker.makeViewState(
                                    editResult.downloads,
                                    connectionMode,
                                    isEditing = false
                                )
                            this@DownloadsViewModel._downloadsViewState.postValue(downloadsViewState)
                        }
                        DisableEditModeIfLastDownloadDeletedInteractor.Result.DoNothing -> {}
                    }
            }
        }
    }

    /**
     * Unlike the other handlers, this returns the launched Job so the caller can join or cancel
     * it; an action is posted only when the click result carries a non-null one.
     */
    fun onDownloadItemClicked(downloadId: String): Job = this.viewModelScope.launch(ioDispatcher) {
        this@DownloadsViewModel.handleDownloadItemClicked.handleClick(downloadId).action?.let { action ->
            this@DownloadsViewModel._downloadsAction.postValue(action)
        }
    }

    fun onDownloadProgramItemClicked(programId: String) {
        this.viewModelScope.launch(ioDispatcher) {
            // A null action on the click result posts nothing.
            this@DownloadsViewModel.handleDownloadProgramItemClicked.handleProgramClick(programId).action?.let { action ->
                this@DownloadsViewModel._downloadsAction.postValue(action)
            }
        }
    }

    /**
     * The flag is flipped inside the coroutine on ioDispatcher. The view state is built from
     * the value this click set, so each click flips it once.
     */
    fun onEditModeClicked(connectionMode: DownloadConnectionMode) {
        this.viewModelScope.launch(ioDispatcher) {
            // Invert the isEditing property
            val editing = synchronized(this@DownloadsViewModel) {
                // Example: starting from false, the first click sets true and renders edit mode,
                // and a second click sets false and renders normal rows.
                isEditing = !isEditing
                // Returning the value from inside the lock means makeViewState uses this click's
                // value even if another click flips the flag before the state is built.
                isEditing
            }

            // Fetches the current list once through the interactor's invoke, independent of
            // whether the watched flow is being collected.
            val downloads = this@DownloadsViewModel.getDownloads()
            val downloadsViewState = downloadsViewStateMaker.makeViewState(
                downloads,
                connectionMode,
                editing
            )

            this@DownloadsViewModel._downloadsViewState.postValue(downloadsViewState)
        }
    }

    fun screenResumed(connectionMode: DownloadConnectionMode) {
        // Launched on viewModelScope's own dispatcher; the stored job lets screenPaused stop it,
        // otherwise it runs until the ViewModel is cleared.
        this.downloadsJob = this.viewModelScope.launch {
            // distinctUntilChanged drops results equal to the previous one, so a change that
            // leaves the rows the same does not rebuild the view state. flowOn moves the query and
            // mapping onto ioDispatcher; the collect block stays on the scope's dispatcher.
            this@DownloadsViewModel.watchDownloads()
                .distinctUntilChanged()
                .flowOn(ioDispatcher)
                .collect { downloads ->
                    _occupiedSpace.postValue(storageInfoProvider.occupiedSpace(downloads))
                    // isEditing is read here without the lock, relying on @Volatile, so an
                    // emission arriving after an edit toggle keeps the current edit mode.
                    _downloadsViewState.postValue(
                        downloadsViewStateMaker.makeViewState(downloads, connectionMode, isEditing)
                    )
                }
        }

        // A screen-view event is sent on every resume, not only the first.
        val tracker = this.downloadsCallbacks.tracker
        val analyticsEventFactory = tracker.analyticsEventFactory
        val extras = LinkedHashMap<String, Any?>()
        // Defaults are copied in first, so the screen_name entry set next replaces any default
        // with the same key; LinkedHashMap keeps the insertion order.
        extras.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        extras["screen_name"] = "downloads"
        tracker.trackEvent("screenview", extras)
    }

    fun screenPaused() {
        // The safe call makes pausing before any resume a no-op. The reference is not cleared, and
        // cancelling an already-finished job has no effect.
        downloadsJob?.cancel()
    }
}
