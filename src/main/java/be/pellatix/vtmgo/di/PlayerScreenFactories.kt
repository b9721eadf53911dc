package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.features.videoplayer.VideoPlayerDownloadManager
import be.pellatix.lfvp.videoplayer.di.VideoPlayerFeatureFragmentFactory
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.navigation.VtmGoVideoPlayerNavigator

/**
 * The player screen's fragment factory: the player with its recommendations, my list, casting,
 * downloads and the app's navigation and errors.
 */
internal fun VtmGoDependencyGraph.videoPlayerFragmentFactory(): FragmentFactory = VideoPlayerFeatureFragmentFactory(
    VtmGoVideoPlayerNavigator(vtmGoNavigator(), createErrorDataHandler(), createVtmGoInternalDeeplinkHelper()),
    lfvpApi,
    platformConfig,
    userDataRepository(),
    DefaultTrendingCallbacks(analyticsEventTracker),
    castSender,
    VideoPlayerDownloadManager(downloadFeatureModuleFactory.createLfvpDownloadRepository()),
    createLfvpPopcornVideoPlayerViewProvider(),
)
