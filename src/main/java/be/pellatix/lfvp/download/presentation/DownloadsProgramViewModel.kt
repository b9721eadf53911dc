/*
 * Backs a program's downloads screen by turning interactor results into LiveData view states and
 * one-shot actions. screenResumed collects a downloads flow and writes each emission as a view
 * state on the main thread, and screenPaused cancels that collection. Click handlers run an
 * interactor on ioDispatcher and post any action it returns through the single-live event. The
 * isEditing flag is shared by the flow collector and the edit toggle, so every view state is built
 * with its current value.
 */
package be.pellatix.lfvp.download.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.download.domain.GetProgramDownloadsInteractor
import be.pellatix.lfvp.download.domain.HandleEpisodeDownloadClickInteractor
import be.pellatix.lfvp.download.domain.HandleEpisodeDownloadDeleteInteractor
import be.pellatix.lfvp.download.domain.HandleEpisodeDownloadErrorClick
import be.pellatix.lfvp.download.domain.DownloadsProgramAction
import be.pellatix.lfvp.download.domain.ProgramDownloadDeleteResult
import be.pellatix.lfvp.download.domain.ProgramDownloadItemClickedResult
import be.pellatix.lfvp.download.domain.WatchProgramDownloadsInteractor

import net.pellatix.popcorn.helper.SingleLiveEvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

internal class DownloadsProgramViewModel(
    private val watchProgramDownloads: WatchProgramDownloadsInteractor,
    private val handleProgramDownloadItemClicked: HandleEpisodeDownloadClickInteractor,
    private val handleProgramDownloadDelete: HandleEpisodeDownloadDeleteInteractor,
    private val getProgramDownloads: GetProgramDownloadsInteractor,
    private val handleProgramErrorButtonClick: HandleEpisodeDownloadErrorClick,
    private val programDownloadsViewStateMaker: ProgramDownloadsViewStateMaker,
) : ViewModel() {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.lfvpThreadPoolCoroutineDispatcher
    /**
     * Handle of the collection started by screenResumed, kept so that screenPaused can cancel it.
     */
    private var downloadsJob: Job? = null
    /**
     * Only onEditModeClicked flips this flag, and both view state builders read it, so a change
     * appears on screen only when a view state is next built.
     */
    private var isEditing = false

    private val _downloadsViewState = MutableLiveData<DownloadsViewState>()
    val downloadsViewState: MutableLiveData<DownloadsViewState> = _downloadsViewState

    private val _downloadsAction = SingleLiveEvent<DownloadsProgramAction>()
    val downloadsAction: SingleLiveEvent<DownloadsProgramAction> = _downloadsAction

    /**
     * postValue is needed because this coroutine runs on ioDispatcher, not the main thread; an OK
     * result posts nothing.
     */
    private fun handleDelete(downloadId: String) {
        viewModelScope.launch(ioDispatcher) {
            when (val result = handleProgramDownloadDelete.deleteEpisode(downloadId)) {
                is ProgramDownloadDeleteResult.Action ->
                    _downloadsAction.postValue(result.action)
                ProgramDownloadDeleteResult.OK -> Unit
            }
        }
    }

    fun onDeleteButtonClicked(downloadId: String) {
        handleDelete(downloadId = downloadId)
    }

    fun onDownloadItemClicked(downloadId: String) {
        viewModelScope.launch(ioDispatcher) {
            when (val result = handleProgramDownloadItemClicked.handleClick(downloadId)) {
                is ProgramDownloadItemClickedResult.Action ->
                    _downloadsAction.postValue(result.action)
                ProgramDownloadItemClickedResult.OK -> Unit
            }
        }
    }

    /**
     * Tapping a progress indicator deletes the download through the same path as the delete
     * button.
     */
    fun onDownloadProgressClicked(downloadId: String) {
        handleDelete(downloadId = downloadId)
    }

    fun onEditModeClicked(programId: String, connectionMode: DownloadConnectionMode) {
        // The flag flips before the reload, so the state built below already uses the new mode;
        // for example, false becomes true and the list is rebuilt for editing.
        isEditing = !isEditing
        viewModelScope.launch {
            // Downloads are read on ioDispatcher; the view state is set on the main thread with
            // the current isEditing.
            val downloads = withContext(ioDispatcher) { getProgramDownloads.get(programId) }
            _downloadsViewState.value =
                programDownloadsViewStateMaker.makeViewState(
                    downloads,
                    connectionMode,
                    isEditing
                )
        }
    }

    fun onErrorButtonClicked(downloadId: String) {
        viewModelScope.launch(ioDispatcher) {
            // A null result from the interactor posts no action.
            handleProgramErrorButtonClick.handleError(downloadId)?.let {
                _downloadsAction.postValue(it)
            }
        }
    }

    fun screenPaused() {
        downloadsJob?.cancel()
    }

    fun screenResumed(programId: String, connectionMode: DownloadConnectionMode) {
        downloadsJob = viewModelScope.launch {
            // flowOn moves the upstream work to ioDispatcher, while collect stays on
            // viewModelScope's main dispatcher, so value can be assigned directly rather than
            // posted.
            watchProgramDownloads.watch(programId)
                .flowOn(ioDispatcher)
                .collect {
                    _downloadsViewState.value =
                        programDownloadsViewStateMaker.makeViewState(it, connectionMode, isEditing)
                }
        }
    }
}
