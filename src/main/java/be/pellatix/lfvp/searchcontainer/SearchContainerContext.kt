package be.pellatix.lfvp.searchcontainer

import android.content.Context
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.searchcontainer.domain.SearchInteractor
import be.pellatix.lfvp.searchcontainer.domain.SearchSubmitInteractor
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper

/** The search container's inner graph: explore at the start, the search results on top of it. */
fun interface GraphProvider {
    fun provideGraph(navController: NavHostController): NavGraph
}

/** What the search container screens made by the search fragment factory share. */
class SearchContainerContext(val analyticsTracker: DefaultLiveCallbacks) {
    /** The container's view model for this device: the interactors of a TV or of a phone. */
    internal fun createSearchContainerViewModel(context: Context): SearchContainerViewModel {
        val deviceInfoProvider = BrokenChannelHelper(context)
        val isTv = deviceInfoProvider.isTv()
        return SearchContainerViewModel(
            analyticsTracker,
            deviceInfoProvider,
            SearchInteractor.queryEntered(isTv),
            SearchInteractor.searchBarFocusChanged(isTv),
            SearchInteractor.backPressed(isTv),
            SearchSubmitInteractor.DEFAULT,
        )
    }
}
