package be.pellatix.lfvp.download.di

import androidx.lifecycle.BlockRunner
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.webkit.internal.WebMessagePortImpl

import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.config.`LfvpConfigParserKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.download.domain.`DownloadAssetInteractorKt$defaultDownloadAssetInteractor$1`
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.features.offline.`OfflineManagerKt$$ExternalSyntheticLambda0`

import coil3.memory.RealWeakMemoryCache

/**
 * Each create call below makes new wrapper objects. The inner and outer runners get separate
 * manager and interactor instances, but all of them share the lazily built database and
 * ExoPlayerDownloadManager.
 */
fun DownloadFeatureModuleFactory.createDownloadButtonInteractor(
    memoryCache: RealWeakMemoryCache?,
    liveCallbacks: DefaultLiveCallbacks?,
    previewChannelHelper: PreviewChannelHelper?,
    fetchPlayerToken: WebMessagePortImpl?,
    analyticsTracker: DefaultPushCallbacks?
): BlockRunner {
    val offlineCallback = `OfflineManagerKt$$ExternalSyntheticLambda0`(memoryCache, 7)
    val downloadRepository = createLfvpDownloadRepository()
    val assetDownloadManager = createLfvpDownloadManager()
    val downloadAssetInteractor = `DownloadAssetInteractorKt$defaultDownloadAssetInteractor$1`(
        fetchPlayerToken, assetDownloadManager
    )
    val deleteDownloadInteractor = createDeleteDownloadInteractor()
    val downloadManager = createLfvpDownloadManager()
    val innerRunner = BlockRunner(
        downloadRepository, liveCallbacks, deleteDownloadInteractor, downloadAssetInteractor,
        downloadManager, previewChannelHelper
    )
    val outerDownloadRepository = createLfvpDownloadRepository()
    val configCallback = `LfvpConfigParserKt$$ExternalSyntheticLambda0`(10)
    val outerDeleteDownloadInteractor = createDeleteDownloadInteractor()
    val outerAssetDownloadManager = createLfvpDownloadManager()
    val outerDownloadAssetInteractor = `DownloadAssetInteractorKt$defaultDownloadAssetInteractor$1`(
        fetchPlayerToken, outerAssetDownloadManager
    )
    return BlockRunner(
        offlineCallback, innerRunner, outerDownloadRepository, analyticsTracker, configCallback,
        outerDeleteDownloadInteractor, outerDownloadAssetInteractor
    )
}
