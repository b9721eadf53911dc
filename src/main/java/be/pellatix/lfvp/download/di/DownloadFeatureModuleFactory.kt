/*
 * Wires the download feature from an application Context and an OkHttpClient. Each factory holds
 * two lazy values, a Room-backed data source and an ExoPlayer download manager built on it, which
 * are created on first use and then reused. As a result, every repository, manager and delete
 * interactor handed out by one factory reads and writes the same database.
 * createDeleteDownloadInteractor builds a manager, which builds a repository, which wraps the
 * shared data source. create is separate from this chain and only needs the DownloadContext.
 */
package be.pellatix.lfvp.download.di

import android.content.Context

import androidx.room.Room

import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.download.LfvpDownloadRepository
import be.pellatix.lfvp.download.api.DownloadContext
import be.pellatix.lfvp.download.domain.DownloadRedirectionInteractor
import be.pellatix.lfvp.download.domain.DeleteDownloadInteractor
import be.pellatix.lfvp.download.domain.LfvpDownloadManager
import be.pellatix.lfvp.download.domain.db.DefaultDownloadEntityMapper
import be.pellatix.lfvp.download.domain.db.LfvpDownloadsDatabase
import be.pellatix.lfvp.download.domain.deleteDownloadInteractor
import be.pellatix.lfvp.download.network.DownloadsEligibilityApi
import be.pellatix.lfvp.download.network.DownloadsEligibilityRepository
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider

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
     * Kotlin's default lazy is synchronized, so concurrent first callers still open the database
     * only once. If the factory was built with a null Context, appCtx!! throws
     * NullPointerException here.
     */
    private val downloadRepo by lazy {
        val builder = Room.databaseBuilder(appCtx!!, LfvpDownloadsDatabase::class.java, "lfvpDownloads")
        val lfvpThreadPool = Dispatchers.lfvpThreadPool
        // Queries and transactions both run on lfvpThreadPool instead of Room's own executors.
        builder.setQueryExecutor(lfvpThreadPool)
        builder.setTransactionExecutor(lfvpThreadPool)
        // No migrations required; upgrades and downgrades wipe the database
        builder.fallbackToDestructiveMigration()
        val downloadDao = (builder.build() as LfvpDownloadsDatabase).downloadsDao()
        DefaultLfvpDownloadDataSource(downloadDao, DefaultDownloadEntityMapper())
    }

    private val exoPlayerDownloadManager by lazy {
        // Reading downloadRepo here opens the database first, so this manager and the repositories
        // share one data source.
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
     * Each call returns a new repository, but every one is backed by the shared downloadRepo.
     */
    fun createLfvpDownloadRepository(): LfvpDownloadRepository = LfvpDownloadRepository(downloadRepo)

    /**
     * Each call yields a new manager and repository, but both wrap the shared lazy instances.
     */
    fun createLfvpDownloadManager(): LfvpDownloadManager = LfvpDownloadManager(
        exoPlayerDownloadManager,
        createLfvpDownloadRepository(),
    )

    /**
     * Binds delete(String) of DownloadManager to a new manager.
     */
    fun createDeleteDownloadInteractor(): DeleteDownloadInteractor = deleteDownloadInteractor(createLfvpDownloadManager())

    /**
     * The redirection's module: where the downloads entry leads, from the context's login and the
     * backend's downloads eligibility.
     */
    fun create(ctx: DownloadContext?): DownloadRedirectionModule = DownloadRedirectionModule(
        DownloadRedirectionInteractor(
            ctx!!.authenticationManager,
            DownloadsEligibilityRepository(ctx.retrofit.create(DownloadsEligibilityApi::class.java)),
        )
    )
}

/**
 * A plain holder that exposes the redirection interactor under this property name.
 */
class DownloadRedirectionModule(val downloadRedirectionRedirectionUseCase: DownloadRedirectionInteractor)
