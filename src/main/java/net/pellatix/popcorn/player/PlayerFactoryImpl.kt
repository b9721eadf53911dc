package net.pellatix.popcorn.player

import android.content.Context
import androidx.media3.datasource.okhttp.OkHttpDataSource
import net.pellatix.popcorn.live.BroadcastManager
import net.pellatix.popcorn.player.exoplayer.ExoPlayerPlayer
import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager
import okhttp3.OkHttpClient

/**
 * Gives each video a native [ExoPlayerPlayer] that fetches the stream with [okHttpClient].
 * Without a [broadcastManagerFactory] no video has a broadcast schedule.
 */
class PlayerFactoryImpl(
    private val context: Context,
    private val okHttpClient: OkHttpClient = OkHttpClient(),
    private val broadcastManagerFactory: BroadcastManager.Factory = NoBroadcastSchedule,
) : Player.Factory {

    override fun get(video: Player.Video): Player =
        ExoPlayerPlayer(context.applicationContext, OkHttpDataSource.Factory(okHttpClient), broadcastManagerFactory)

    /**
     * Reads the download from the downloads' cache of the process's download manager.
     */
    override fun get(assetId: String): Player = OkHttpDataSource.Factory(okHttpClient).let { http ->
        ExoPlayerPlayer(context.applicationContext, http, broadcastManagerFactory, ExoPlayerDownloadManager.get()?.offlineDataSourceFactory(http))
    }

    private object NoBroadcastSchedule : BroadcastManager.Factory {
        override fun canProvideFor(video: Player.Video): Boolean = false

        override fun get(video: Player.Video, listener: BroadcastManager.Listener, currentTimeMs: () -> Long?): BroadcastManager =
            throw UnsupportedOperationException("No broadcast schedule for ${video.identifier}")
    }
}
