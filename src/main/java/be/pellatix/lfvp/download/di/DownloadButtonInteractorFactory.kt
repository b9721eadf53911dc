/*
 * Assembles a DownloadButtonInteractor from the module factory's repository, download manager and
 * delete interactor, plus the network, settings, duration text and player token source the caller
 * gives.
 */
package be.pellatix.lfvp.download.di

import android.content.SharedPreferences

import be.pellatix.lfvp.download.api.DownloadsConnectivityManager
import be.pellatix.lfvp.download.domain.DefaultDownloadAssetInteractor
import be.pellatix.lfvp.download.domain.DownloadButtonInteractor
import be.pellatix.lfvp.download.domain.FetchPlayableInteractor

/**
 * Each create call below makes new wrapper objects, but all of them share the lazily built database
 * and ExoPlayerDownloadManager.
 */
fun DownloadFeatureModuleFactory.createDownloadButtonInteractor(
    durationText: (Int?) -> String?,
    connectivityManager: DownloadsConnectivityManager,
    fetchPlayerToken: FetchPlayableInteractor,
    downloadSettings: SharedPreferences,
): DownloadButtonInteractor {
    val downloadRepository = createLfvpDownloadRepository()
    val assetDownloadManager = createLfvpDownloadManager()
    // The asset download interactor is built here around the given token fetcher and the manager
    // created above.
    val downloadAssetInteractor = DefaultDownloadAssetInteractor(fetchPlayerToken, assetDownloadManager)
    val deleteDownloadInteractor = createDeleteDownloadInteractor()
    // Arguments follow the interactor's constructor order, with durationText placed fourth.
    return DownloadButtonInteractor(
        downloadRepository, connectivityManager, downloadSettings, durationText, downloadAssetInteractor,
        deleteDownloadInteractor
    )
}
