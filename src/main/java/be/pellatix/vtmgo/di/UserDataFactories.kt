/*
 * Builds the user data repository from the dependency graph. One API-backed data source serves two
 * roles: it is the online position source and the repository's general user data source. Offline
 * positions come from the download module's repository. A connectivity provider wraps the system
 * ConnectivityManager.
 */
package be.pellatix.vtmgo.di

import android.net.ConnectivityManager
import be.pellatix.lfvp.userdata.api.UserDataApi
import be.pellatix.lfvp.userdata.repository.ConnectivityManagerProvider
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository
import be.pellatix.lfvp.userdata.repository.OfflineUserDataPositionDataSource
import be.pellatix.lfvp.userdata.repository.OnlineUserDataPositionDataSource
import be.pellatix.lfvp.userdata.repository.UserDataDataSource
import be.pellatix.vtmgo.VtmGoDependencyGraph

/**
 * The user's data (my list, player positions): the backend through the LFVP API, positions of
 * downloads in the downloads database.
 */
internal fun VtmGoDependencyGraph.userDataRepository(): DefaultUserDataRepository {
    // A single instance is created here so that the online positions and the rest of the user data
    // share one API client and platform config; the repository receives it twice, once wrapped and
    // once directly.
    val userDataDataSource = UserDataDataSource(lfvpApi.create(UserDataApi::class.java), platformConfig)
    return DefaultUserDataRepository(
        OnlineUserDataPositionDataSource(userDataDataSource),
        OfflineUserDataPositionDataSource(downloadFeatureModuleFactory.createLfvpDownloadRepository()),
        userDataDataSource,
        ConnectivityManagerProvider(app.getSystemService(ConnectivityManager::class.java)),
    )
}
