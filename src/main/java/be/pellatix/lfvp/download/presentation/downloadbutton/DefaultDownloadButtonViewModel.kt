package be.pellatix.lfvp.download.presentation.downloadbutton

import androidx.compose.runtime.Stack
import androidx.room.RoomSQLiteQuery
import androidx.viewpager2.widget.FakeDrag
import androidx.webkit.internal.WebMessagePortImpl
import androidx.work.impl.constraints.`WorkConstraintsTracker$track$$inlined$combine$1`
import be.pellatix.lfvp.common.domain.util.SingleLiveEvent
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.db.`DownloadDao_Impl$21`
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.lfvp.download.popcorn.`DefaultLfvpDownloadDataSource$watchDownloads$$inlined$map$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okio.Options

/**
 * Exposes the [DownloadViewState] of a single asset, derived from the [DownloadStatus]
 * stored for that asset in the download database.
 */
internal class DefaultDownloadButtonViewModel(
        assetId: String,
        lfvpPopcornDownloadListener: FakeDrag,
        val downloadViewStateMaker: WebMessagePortImpl
) {

    // Output
    internal val _viewState = MutableStateFlow<DownloadViewState>(DownloadViewState.Unknown)


    // Actions triggered from outside
    private val downloadClickEvent = SingleLiveEvent<Any>()

    // Viewmodel internals
    val job = Job()


    /**
     * Observation starts as soon as the view model is built. The view state stays Unknown until
     * the first row for this asset is emitted.
     */
    init {
        /// 1. observe download status from the db
        val dataSource = (lfvpPopcornDownloadListener.mScrollEventAdapter as Stack).backing as DefaultLfvpDownloadDataSource
        val downloadDao = dataSource.downloadDao
        // The query has one bind argument, filled with assetId below, so only this asset's
        // metadata rows are read.
        val query = RoomSQLiteQuery.acquire(1, "SELECT * FROM LfvpDownloadMetadataEntity WHERE (assetId = ?)")
        query.bindString(1, assetId)
        // Tables whose changes re-trigger the query
        val tableNames = arrayOf(
                "DownloadEntity",
                "DownloadedSubtitleEntity",
                "DownloadLegalTagEntity",
                "OfflineUserPositionEntity",
                "LfvpDownloadMetadataEntity"
        )
        // A change to any listed table re-runs the query. distinctUntilChanged drops results equal
        // to the previous one, so unrelated writes do not rebuild the view state.
        val downloads = `DefaultLfvpDownloadDataSource$watchDownloads$$inlined$map$1`(
                Options.Companion.createFlow(downloadDao.__db, true, tableNames, `DownloadDao_Impl$21`(downloadDao, query, 4))
                        .distinctUntilChanged(),
                dataSource,
                1
        )

        // Collection runs on the main dispatcher under job, so cancelling job stops it.
        `WorkConstraintsTracker$track$$inlined$combine$1`(downloads, 4)
                .onEach { _viewState.emit(downloadViewStateMaker.make(it as DownloadStatus)) }
                .launchIn(CoroutineScope(Dispatchers.Main + job))
    }
}
