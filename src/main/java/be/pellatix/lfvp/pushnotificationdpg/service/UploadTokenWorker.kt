/*
 * WorkManager job that uploads a push token, given under DATA_TOKEN, through the injected
 * PushNotificationHandler. It then blocks on a latch that the callback passed to t.m1 counts down.
 */
package be.pellatix.lfvp.pushnotificationdpg.service

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import c0.e0.t

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import push.notification.shared.core.PushNotificationHandler

import java.util.concurrent.CountDownLatch

class UploadTokenWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams), KoinComponent {

    override fun doWork(): ListenableWorker.Result {
        // With no token in the input, the job skips the upload and succeeds at once.
        inputData.getString("DATA_TOKEN")?.let { token ->
            handler.uploadToken(token)
            // Block the worker until the handler reports a result
            t.m1(handler.tokenUploaded()) { _: Boolean ->
                tokenLatch.countDown()
                true
            }
            // await has no timeout, so the worker thread stays blocked until the callback runs.
            tokenLatch.await()
        }
        // Success is returned whatever Boolean the callback received.
        return ListenableWorker.Result.success()
    }

    private val handlerLazy: Lazy<PushNotificationHandler> =
        inject<PushNotificationHandler>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val handler: PushNotificationHandler by handlerLazy

    /**
     * A single-count latch: one countDown releases the await in doWork.
     */
    private val tokenLatch = CountDownLatch(1)
}
