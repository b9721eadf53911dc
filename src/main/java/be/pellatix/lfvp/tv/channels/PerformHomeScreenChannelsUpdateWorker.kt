/*
 * Runs the home-screen channel update as a WorkManager job. Factory keeps the dependencies and
 * builds a fresh interactor for each worker it creates, and doWork only calls update on that
 * interactor. The worker constructor takes the interactor, so WorkManager's default reflective
 * creation cannot build it. The periodic job enqueued by AddChannelOnAppInstallReceiver therefore
 * needs this factory registered with WorkManager.
 */
package be.pellatix.lfvp.tv.channels

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelDeeplinkMaker
import be.pellatix.lfvp.tv.channels.domain.TvChannelIconProvider
import be.pellatix.lfvp.tv.channels.domain.TvUpdateHomeScreenChannelInteractor
import retrofit2.Retrofit

class PerformHomeScreenChannelsUpdateWorker(
    appContext: Context,
    params: WorkerParameters,
    private val interactor: TvUpdateHomeScreenChannelInteractor,
) : CoroutineWorker(appContext, params) {
    class Factory(
        private val deeplinkMaker: HomeScreenChannelDeeplinkMaker,
        private val tvChannelIconProvider: TvChannelIconProvider,
        private val zoneProvider: PlatformConfig,
        private val lfvpApi: Retrofit,
    ) : WorkerFactory() {

        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
        ): ListenableWorker? {
            // Returning null for any other class name lets WorkManager try other factories or its
            // default creation for those workers.
            if (workerClassName != PerformHomeScreenChannelsUpdateWorker::class.java.name) return null

            val interactor = updateHomeScreenChannelInteractor(
                appContext,
                deeplinkMaker,
                tvChannelIconProvider,
                zoneProvider,
                lfvpApi
            )
            return PerformHomeScreenChannelsUpdateWorker(appContext, workerParameters, interactor)

        }
    }

    /**
     * Reports success whenever update returns normally, whatever the update itself changed.
     */
    override suspend fun doWork(): Result {
        interactor.update()
        return Result.success()
    }
}
