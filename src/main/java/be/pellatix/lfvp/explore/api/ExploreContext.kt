package be.pellatix.lfvp.explore.api

import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.userdata.repository.UserDataDataSource

/** What the explore screens made by the explore fragment factory share. */
class ExploreContext(
    val exploreApi: ExploreApi,
    val platformConfig: PlatformConfig,
    val userDataRepository: UserDataDataSource,
    val analyticsTracker: DefaultLiveCallbacks,
)
