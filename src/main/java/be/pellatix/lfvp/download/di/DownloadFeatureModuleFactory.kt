package be.pellatix.lfvp.download.di

import android.content.Context

import androidx.compose.runtime.Stack
import androidx.lifecycle.BlockRunner
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.room.Room
import androidx.webkit.internal.WebMessagePortImpl

import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.config.`LfvpConfigParserKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.download.domain.`DeleteDownloadInteractorKt$deleteDownloadInteractor$1`
import be.pellatix.lfvp.download.domain.`DeleteDownloadInteractorKt$sam$be_pellatix_lfvp_download_domain_DeleteDownloadInteractor$0`
import be.pellatix.lfvp.download.domain.`DownloadAssetInteractorKt$defaultDownloadAssetInteractor$1`
import be.pellatix.lfvp.download.domain.DownloadManager
import be.pellatix.lfvp.download.domain.LfvpDownloadManager
import be.pellatix.lfvp.download.domain.db.DefaultDownloadEntityMapper
import be.pellatix.lfvp.download.domain.db.LfvpDownloadsDatabase
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.features.offline.`OfflineManagerKt$$ExternalSyntheticLambda0`
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider

import coil3.memory.RealWeakMemoryCache

import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.butter.download.ButterDownloadVideoLoadParametersFactory
import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager

import okhttp3.OkHttpClient

class DownloadFeatureModuleFactory(
    @JvmField val appCtx: Context?,
    applicationScope: ApplicationScopeImpl,
    @JvmField val popcornHttpClient: OkHttpClient,
    @JvmField val resourceProvider: VtmGoDownloadResourceProvider?
) {
    /**
     * Built lazily, once per factory. Every repository, manager and interactor made here shares
     * this one data source and database.
     */
    private val downloadRepo by lazy {
        val builder = Room.databaseBuilder(appCtx!!, LfvpDownloadsDatabase::class.java, "lfvpDownloads")
        val lfvpThreadPool = Dispatchers.lfvpThreadPool
        // Queries and transactions both run on the same pool instead of Room's default executors.
        builder.setQueryExecutor(lfvpThreadPool)
        builder.setTransactionExecutor(lfvpThreadPool)
        // No migrations required; upgrades and downgrades wipe the database
        builder.fallbackToDestructiveMigration()
        val downloadDao = (builder.build() as LfvpDownloadsDatabase).downloadsDao()
        DefaultLfvpDownloadDataSource(downloadDao, DefaultDownloadEntityMapper())
    }

    /**
     * Lazy, so all LfvpDownloadManager instances from this factory wrap one
     * ExoPlayerDownloadManager over the same downloadRepo.
     */
    private val exoPlayerDownloadManager by lazy {
        ExoPlayerDownloadManager.invoke(
            appCtx,
            popcornHttpClient,
            downloadRepo,
            Popcorn.downloadDataSource,
            ButterDownloadVideoLoadParametersFactory,
            Popcorn.logTree
        )
    }

    /**
     * Each call returns a new Stack, but every one is backed by the shared downloadRepo.
     */
    fun createLfvpDownloadRepository(): Stack {
        val stack = Stack()
        stack.backing = downloadRepo
        return stack
    }

    fun createLfvpDownloadManager(): LfvpDownloadManager = LfvpDownloadManager(
        exoPlayerDownloadManager,
        createLfvpDownloadRepository(),
        `LfvpConfigParserKt$$ExternalSyntheticLambda0`(5)
    )

    /**
     * Binds delete(String) of DownloadManager to a new manager. The name and signature strings
     * must keep matching that method.
     */
    fun createDeleteDownloadInteractor(): `DeleteDownloadInteractorKt$sam$be_pellatix_lfvp_download_domain_DeleteDownloadInteractor$0` {
        val ownerClass = DownloadManager::class.java
        val downloadManager = createLfvpDownloadManager()
        val deleteReference = `DeleteDownloadInteractorKt$deleteDownloadInteractor$1`(
            2, 4, ownerClass, downloadManager, "delete", "delete(Ljava/lang/String;)V"
        )
        return `DeleteDownloadInteractorKt$sam$be_pellatix_lfvp_download_domain_DeleteDownloadInteractor$0`(deleteReference)
    }

    /**
     * Each create call below makes new wrapper objects. The inner and outer runners get separate
     * manager and interactor instances, but all of them share the lazily built database and
     * ExoPlayerDownloadManager.
     */
    fun createDownloadButtonInteractor(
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
}
