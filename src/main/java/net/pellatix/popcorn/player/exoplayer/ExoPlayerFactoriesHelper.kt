/*
 * Builds the media3 pieces used to play and download Player streams: media sources, a DASH
 * download helper, DRM session managers and a downloader factory. For playback, createMediaSource
 * picks a source factory by stream type. DASH sources for streaming and for downloaded requests
 * share one private builder. That builder installs PopcornDashManifestParser and an optional DRM
 * session manager. Download paths wrap the upstream factory in a CacheDataSource, so data is read
 * from and written into the given cache.
 */
package net.pellatix.popcorn.player.exoplayer

import android.content.Context

import b4.ParallelDownloadLimit

import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.dash.PopcornDashManifestParser
import net.pellatix.popcorn.player.exoplayer.dash.RepresentationCache
import net.pellatix.popcorn.player.exoplayer.dash.UUIDFixingDownloaderFactory
import net.pellatix.popcorn.player.exoplayer.drm.DrmProvider
import net.pellatix.popcorn.player.exoplayer.drm.PopcornDrmProviderFactory

internal object ExoPlayerFactoriesHelper {

    /**
     * Reads are served from the cache first and fall back to the upstream factory on a miss.
     */
    private fun createDownloadCacheDataSourceFactory(
        cache: Cache,
        upstreamDataSourceFactory: DataSource.Factory
    ): CacheDataSource.Factory =
        CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(
            upstreamDataSourceFactory
        )

    /**
     * Builds a DownloadHelper for a DASH stream whose track selection is pinned to one resolution
     * and uses the stream's Widevine DRM when present.
     */
    fun createDashDownloadHelper(
        context: Context,
        stream: Player.Video.Stream.URL,
        dataSourceFactory: HttpDataSource.Factory,
        resolution: Player.Resolution,
    ): DownloadHelper {
        val mediaItem = MediaItem.fromUri(stream.url)
        // right now only Widevine is supported for DRM with PopcornPlayer
        val drmSessionManager: DefaultDrmSessionManager? = stream.drm?.widevine?.let {
            // A null license URL is passed here. If the stream has no Widevine data or the factory
            // returns no provider, drmSessionManager stays null and the DASH source is built
            // without DRM.
            PopcornDrmProviderFactory.createDrmProvider(it, null)?.createDrmSessionManager(
                it,
                dataSourceFactory
            )
        }
        // Min and max video size are both set to the requested resolution, so a 1280x720 request
        // accepts only 1280x720 video. The exceed flags still let the selector pick a track when
        // none meets the constraints.
        val trackSelectorParameters =
            DefaultTrackSelector.Parameters.Builder(context)
                .setForceHighestSupportedBitrate(true)
                .setMinVideoSize(resolution.width, resolution.height)
                .setMaxVideoSize(resolution.width, resolution.height)
                .setExceedAudioConstraintsIfNecessary(true)
                .setExceedVideoConstraintsIfNecessary(true)
                .setConstrainAudioChannelCountToDeviceCapabilities(false)
                .build()
        // Capabilities come from a default renderers factory, so formats are judged against what
        // this device's renderers can handle.
        val rendererCapabilities = DownloadHelper.getRendererCapabilities(
            DefaultRenderersFactory(
                context
            )
        )
        return DownloadHelper(
            mediaItem,
            createDashMediaSource(mediaItem, dataSourceFactory, drmSessionManager),
            trackSelectorParameters,
            rendererCapabilities
        )
    }

    /**
     * Rebuilds a DASH source for a stored download request. It reads through the cache, so
     * segments already in the cache are taken from there rather than from upstream.
     */
    fun createDashMediaSource(
        request: DownloadRequest,
        cache: Cache,
        upstreamDataSourceFactory: DataSource.Factory,
        drmSessionManager: DrmSessionManager?,
        representationCache: RepresentationCache?
    ): MediaSource = createDashMediaSource(
        request.toMediaItem(),
        createDownloadCacheDataSourceFactory(cache, upstreamDataSourceFactory),
        drmSessionManager,
        representationCache
    )

    fun createDownloadDrmSessionManager(
        licenseUrl: String,
        dataSourceFactory: HttpDataSource.Factory,
        drmKey: ByteArray?
    ): DefaultDrmSessionManager {
        val drmSessionManager = DefaultDrmSessionManager.Builder()
            .setMultiSession(true)
            .build(HttpMediaDrmCallback(licenseUrl, dataSourceFactory))
        // Given a stored key, the manager is switched to playback mode with that key. Without one
        // it keeps its default mode and requests licenses from licenseUrl through the HTTP
        // callback.
        if (drmKey != null)
            drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, drmKey)
        return drmSessionManager
    }

    /**
     * The downloader factory works through the cache-backed data source, so downloaded data is
     * written into the given cache.
     */
    fun createDownloaderFactory(
        cache: Cache,
        upstreamDataSourceFactory: DataSource.Factory
    ): UUIDFixingDownloaderFactory =
        UUIDFixingDownloaderFactory(
            createDownloadCacheDataSourceFactory(cache, upstreamDataSourceFactory),
            ParallelDownloadLimit(3)
        )

    /**
     * DASH gets the custom manifest parser, the DRM manager and the representation cache. HLS and
     * MP4 use stock factories and ignore both the DRM manager and the representation cache. Any
     * other type throws IllegalArgumentException.
     */
    fun createMediaSource(
        stream: Player.Video.Stream.URL,
        dataSourceFactory: DataSource.Factory,
        drmSessionManager: DrmSessionManager?,
        representationCache: RepresentationCache? = null
    ): MediaSource {
        val mediaItem = MediaItem.fromUri(stream.url)

        return when (stream.type) {
            Player.Video.Stream.Type.DASH -> createDashMediaSource(
                mediaItem,
                dataSourceFactory,
                drmSessionManager,
                representationCache
            )

            Player.Video.Stream.Type.HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(
                    mediaItem
                )

            Player.Video.Stream.Type.MP4 -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(
                    mediaItem
                )

            else -> throw IllegalArgumentException("url extension is not supported")
        }
    }

    /**
     * The DRM provider is set only when a manager is given, leaving the factory's default
     * otherwise. The manifest parser receives representationCache even when it is null.
     */
    private fun createDashMediaSource(
        mediaItem: MediaItem,
        dataSourceFactory: DataSource.Factory,
        drmSessionManager: DrmSessionManager?,
        representationCache: RepresentationCache? = null
    ): MediaSource {
        val mediaSource = DashMediaSource.Factory(dataSourceFactory)
            .apply { if (drmSessionManager != null) setDrmSessionManagerProvider { drmSessionManager } }
            .setManifestParser(PopcornDashManifestParser(representationCache))
            .createMediaSource(mediaItem)

        return mediaSource
    }
}
