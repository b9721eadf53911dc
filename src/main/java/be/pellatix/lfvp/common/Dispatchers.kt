package be.pellatix.lfvp.common

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/** The app's own thread pool, shared by OkHttp, WorkManager and the coroutines that do I/O. */
object Dispatchers {
    @JvmField
    val lfvpThreadPool: ExecutorService = Executors.newCachedThreadPool()

    @JvmField
    val lfvpThreadPoolCoroutineDispatcher: ExecutorCoroutineDispatcher = lfvpThreadPool.asCoroutineDispatcher()
}
