/*
 * Initializes WorkManager at app creation with a configuration that runs work on the app's thread
 * pool and builds workers through one delegating factory fed by every injected factory.
 */
package be.pellatix.lfvp.common

import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkManager
import androidx.work.WorkerFactory

import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.vtmgo.VtmGoApplication

class WorkerStartUpAction(
    private val delegatingWorkerFactories: List<@JvmSuppressWildcards WorkerFactory>
): StartupAction {

    override fun onApplicationCreated(context: VtmGoApplication) {

        Configuration.Builder().setExecutor(Dispatchers.lfvpThreadPool).setWorkerFactory(
            DelegatingWorkerFactory().apply {
                // Factories are tried in list order, and the first non-null worker wins.
                delegatingWorkerFactories.forEach { addFactory(it) }
            }
        ).build().run {

            WorkManager.initialize(context, this)
        }
    }
}
