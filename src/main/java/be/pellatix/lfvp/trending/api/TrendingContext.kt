/*
 * Holds, as read-only references, everything the trending feature is built from: analytics
 * callbacks, the API, authentication, platform config, user data, a clock, the shared mute state,
 * the badge repository and the video player view provider. It only carries these values and
 * creates none of them.
 */
package be.pellatix.lfvp.trending.api

import be.pellatix.lfvp.trending.repo.TrendingSharedStateDataSource
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.components.network.DefaultTokenRefreshCallback
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.trending.network.TrendingApi
import be.pellatix.lfvp.trending.repo.DefaultTrendingBadgeRepository
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository

class TrendingContext(
    val analyticsTracker: DefaultTrendingCallbacks,
    val api: TrendingApi,
    val authenticationManager: DefaultTokenRefreshCallback,
    val platformProvider: PlatformConfig,
    val userDataRepository: DefaultUserDataRepository,
    val currentTimeProvider: DefaultCurrentTimeProvider,
    val sharedStateDataSource: TrendingSharedStateDataSource,
    val badgeRepository: DefaultTrendingBadgeRepository,
    val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
)
