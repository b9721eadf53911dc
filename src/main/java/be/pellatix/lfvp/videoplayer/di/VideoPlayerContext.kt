package be.pellatix.lfvp.videoplayer.di

import androidx.work.impl.utils.PreferenceUtils

import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.features.videoplayer.`DefaultVideoPlayerDownloadManagerKt$defaultVideoPlayerDownloadManager$1`
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.vtmgo.components.navigation.VtmGoVideoPlayerNavigator
import be.pellatix.vtmgo.features.videoplayer.VtmGoVideoPlayerResourceProvider

import retrofit2.Retrofit

/**
 * Bundles every dependency LfvpVideoPlayerFragment takes. resourceProvider defaults to the
 * VtmGoVideoPlayerResourceProvider object, so the factory never passes it. Equality compares all
 * fields.
 */
data class VideoPlayerContext(
    val navigator: VtmGoVideoPlayerNavigator,
    val retrofit: Retrofit,
    val platformProvider: PlatformConfig,
    val userDataRepository: PreferenceUtils,
    val videoPlayerCallbacks: DefaultTrendingCallbacks,
    val castManager: PreferenceUtils,
    val downloadManager: `DefaultVideoPlayerDownloadManagerKt$defaultVideoPlayerDownloadManager$1`,
    val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
    val resourceProvider: VtmGoVideoPlayerResourceProvider = VtmGoVideoPlayerResourceProvider,
)
