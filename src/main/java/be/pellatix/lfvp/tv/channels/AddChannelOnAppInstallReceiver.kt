/*
 * Schedules and starts home-screen channel updates when a broadcast arrives. The application
 * context must implement DependencyHolder.Provider and return a holder. From that holder the
 * receiver takes a coroutine scope, in which it first enqueues an hourly periodic update job and
 * then runs one update at once. Without a holder it only logs an error.
 */
package be.pellatix.lfvp.tv.channels

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.time.Duration
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelDeeplinkMaker
import be.pellatix.lfvp.tv.channels.domain.TvChannelIconProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import timber.log.Timber

class AddChannelOnAppInstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        (context.applicationContext as? DependencyHolder.Provider)
            ?.getDependencyHolder()
            ?.run {
                applicationScope.launch {
                    // The unique name together with the UPDATE policy means repeated broadcasts
                    // revise the one existing job rather than adding another. Interval and flex
                    // are both one hour, and each run waits for a connected network.
                    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                        "UPDATE_HOME_SCREEN_WORKER",
                        ExistingPeriodicWorkPolicy.UPDATE,
                        PeriodicWorkRequestBuilder<PerformHomeScreenChannelsUpdateWorker>(
                            Duration.ofHours(1),
                            Duration.ofHours(1)
                        )
                            .setConstraints(
                                Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                            )
                            .build()
                    )
                    // Runs one update now, so channels are filled without waiting for the first
                    // scheduled run. It is built from the same four dependencies that
                    // PerformHomeScreenChannelsUpdateWorker.Factory passes for each scheduled run.
                    updateHomeScreenChannelInteractor(
                        context,
                        deeplinkMaker,
                        tvChannelIconProvider,
                        zoneProvider,
                        lfvpApi
                    ).update()
                }
            }
            ?: Timber.e(Exception("Could not execute `AddChannelOnAppInstallReceiver` as the given context did not implement the `DependencyHolder.Provider`"))
    }

    /**
     * Holds everything the receiver needs to enqueue the job and build the update interactor.
     * lfvpApi is a Retrofit instance that is handed on unchanged.
     */
    interface DependencyHolder {
        val applicationScope: CoroutineScope
        val deeplinkMaker: HomeScreenChannelDeeplinkMaker
        val tvChannelIconProvider: TvChannelIconProvider
        val zoneProvider: PlatformConfig
        val lfvpApi: Retrofit

        /**
         * An application without home-screen channels keeps the default and the receiver only logs.
         */
        interface Provider {
            fun getDependencyHolder(): DependencyHolder? = null
        }
    }
}
