/*
 * Turns the data source's watchDownloads stream into a WatchDownloadsInteractor. The factory wraps
 * a method reference, so each invoke calls watchDownloads again.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import kotlinx.coroutines.flow.Flow

/**
 * This class holds a data source but declares no members.
 */
internal class WatchDownloadsInteractorLambda(private val stack: DefaultLfvpDownloadDataSource) {

}

/**
 * The stored downloads, emitted again whenever they change.
 */
fun interface WatchDownloadsInteractor {
    operator fun invoke(): Flow<List<LfvpDownload>>
}

internal fun watchDownloadsInteractor(dataSource: DefaultLfvpDownloadDataSource): WatchDownloadsInteractor =
    WatchDownloadsInteractor(dataSource::watchDownloads)
