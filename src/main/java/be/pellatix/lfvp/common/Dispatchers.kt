package be.pellatix.lfvp.common

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * The app's shared thread pool for background work (network dispatching, workers, the
 * application scope), one thread per available processor.
 */
object Dispatchers {
    @JvmField
    val lfvpThreadPool: ExecutorService =
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(2))

    @JvmField
    val lfvpThreadPoolCoroutineDispatcher: ExecutorCoroutineDispatcher = lfvpThreadPool.asCoroutineDispatcher()
}
