package be.pellatix.vtmgo.di

import android.net.Uri
import be.pellatix.lfvp.common.WorkerStartUpAction
import be.pellatix.lfvp.tv.channels.AddChannelOnAppInstallReceiver
import be.pellatix.lfvp.tv.channels.PerformHomeScreenChannelsUpdateWorker
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelDeeplinkMaker
import be.pellatix.lfvp.tv.channels.domain.TvChannelIconProvider
import be.pellatix.vtmgo.R
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.navigation.VtmGoInternalDeeplinkHelper
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

/**
 * The app's deeplinks carry the application id as their scheme; each call builds a new helper.
 */
fun VtmGoDependencyGraph.createVtmGoInternalDeeplinkHelper(): VtmGoInternalDeeplinkHelper =
    VtmGoInternalDeeplinkHelper(app.packageName)

/**
 * What AddChannelOnAppInstallReceiver needs to publish the TV home-screen channels.
 */
fun VtmGoDependencyGraph.homeScreenChannelsDependencyHolder(): AddChannelOnAppInstallReceiver.DependencyHolder {
    val graph = this
    return object : AddChannelOnAppInstallReceiver.DependencyHolder {
        override val applicationScope: CoroutineScope = graph.applicationScope
        override val deeplinkMaker = HomeScreenChannelDeeplinkMaker { detailId ->
            Uri.parse(graph.createVtmGoInternalDeeplinkHelper().createDetailLink(null, detailId, false))
        }
        override val tvChannelIconProvider = TvChannelIconProvider { R.mipmap.ic_launcher }
        override val zoneProvider = graph.platformConfig
        override val lfvpApi: Retrofit = graph.lfvpApi
    }
}

/**
 * WorkManager's start, with the factory of the home-screen channels' update worker.
 */
fun VtmGoDependencyGraph.workerStartUpAction(): WorkerStartUpAction = homeScreenChannelsDependencyHolder().run {
    WorkerStartUpAction(
        listOf(PerformHomeScreenChannelsUpdateWorker.Factory(deeplinkMaker, tvChannelIconProvider, zoneProvider, lfvpApi))
    )
}
