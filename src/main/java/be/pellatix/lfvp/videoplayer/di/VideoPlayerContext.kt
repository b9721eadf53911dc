/*
 * Bundles the collaborators the video player screen needs and turns them into its view model. The
 * fragment factory fills a VideoPlayerContext from its own fields and hands it to the fragment.
 * createViewModel then builds a Retrofit RecommendationApi service and wraps it, with the platform
 * config, into the recommendation data source. It passes the view model new interactors for
 * fetching recommendations, casting and toggling my-list, plus the shared callbacks and a
 * view-state maker. The video-ended interactor is an empty anonymous object, so it has only the
 * interface's default behaviour.
 */
package be.pellatix.lfvp.videoplayer.di

import be.pellatix.lfvp.cast.LfvpCastSender
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.features.videoplayer.VideoPlayerDownloadManager
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository
import be.pellatix.vtmgo.components.navigation.VtmGoVideoPlayerNavigator
import be.pellatix.vtmgo.features.videoplayer.VtmGoVideoPlayerResourceProvider

import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.videoplayer.interactor.DefaultCastAssetInteractor
import be.pellatix.lfvp.videoplayer.interactor.VideoEndedInteractor
import be.pellatix.lfvp.videoplayer.presentation.DefaultLfvpVideoPlayerViewStateMaker
import be.pellatix.lfvp.videoplayer.recommendations.api.RecommendationApi
import be.pellatix.lfvp.videoplayer.recommendations.api.recommendationDataSource
import be.pellatix.lfvp.videoplayer.recommendations.interactors.FetchRecommendationInteractor
import be.pellatix.lfvp.videoplayer.recommendations.interactors.ToggleRecommendationMyListInteractor
import be.pellatix.lfvp.videoplayer.viewmodel.LfvpVideoPlayerFragmentViewModel

import retrofit2.Retrofit

/**
 * As a data class, two contexts holding the same collaborators compare equal, and copy can swap
 * one of them out. resourceProvider defaults to the shared INSTANCE, so callers such as the
 * fragment factory can leave it out. Each createViewModel call on a context creates a new API
 * service and new interactors, since nothing is cached here.
 */
data class VideoPlayerContext(
    val navigator: VtmGoVideoPlayerNavigator,
    val retrofit: Retrofit,
    val platformProvider: PlatformConfig,
    val userDataRepository: DefaultUserDataRepository,
    val videoPlayerCallbacks: DefaultTrendingCallbacks,
    val castManager: LfvpCastSender,
    val downloadManager: VideoPlayerDownloadManager,
    val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
    val resourceProvider: VtmGoVideoPlayerResourceProvider = VtmGoVideoPlayerResourceProvider.INSTANCE,
)

/**
 * The player screen's view model for the video it was opened with, its collaborators made from
 * this context.
 */
internal fun VideoPlayerContext.createViewModel(callerParameters: LfvpVideoPlayerCallerParameters) =
    LfvpVideoPlayerFragmentViewModel(
        callerParameters,
        FetchRecommendationInteractor(recommendationDataSource(retrofit.create(RecommendationApi::class.java), platformProvider)),
        object : VideoEndedInteractor {},
        DefaultCastAssetInteractor(castManager, downloadManager, Dispatchers.lfvpThreadPoolCoroutineDispatcher),
        ToggleRecommendationMyListInteractor(userDataRepository),
        videoPlayerCallbacks,
        DefaultLfvpVideoPlayerViewStateMaker(),
    )
