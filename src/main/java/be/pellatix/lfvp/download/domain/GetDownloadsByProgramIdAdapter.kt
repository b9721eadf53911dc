@file:JvmName("GetProgramDownloadsInteractorKt")

package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import kotlinx.coroutines.flow.Flow

/**
 * Reads the stored episodes of one program once.
 */
fun interface GetProgramDownloadsInteractor {
    suspend fun get(programId: String): List<LfvpDownload.Episode>
}

/**
 * The stored episodes of one program, emitted again whenever they change.
 */
fun interface WatchProgramDownloadsInteractor {
    fun watch(programId: String): Flow<List<LfvpDownload.Episode>>
}

/**
 * Bound reference: the interactor keeps calling this same stack instance.
 */
internal fun getProgramDownloadsInteractor(stack: DefaultLfvpDownloadDataSource): GetProgramDownloadsInteractor =
    GetProgramDownloadsInteractor(stack::getDownloadsByProgramId)

internal fun watchProgramDownloadsInteractor(dataSource: DefaultLfvpDownloadDataSource): WatchProgramDownloadsInteractor =
    WatchProgramDownloadsInteractor(dataSource::watchDownloadsByProgramId)
