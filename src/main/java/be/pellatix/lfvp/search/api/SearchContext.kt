package be.pellatix.lfvp.search.api

import androidx.navigation.NavHostController
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.userdata.repository.UserDataDataSource

class SearchContext internal constructor(
    internal val searchApi: SearchApi,
    val platformConfig: PlatformConfig,
    val analyticsTracker: DefaultLiveCallbacks,
    val userDataRepository: UserDataDataSource,
)

/** Where the search and explore screens lead: a result's detail page, a genre's collection page; their errors go to [errorDataHandler]. */
interface SearchNavigator {
    val errorDataHandler: ErrorDataHandler

    fun navigateToDetails(navController: NavHostController, parameters: DetailsCallerParameters)

    fun navigateToCollectionPage(navController: NavHostController, collectionId: String)
}
