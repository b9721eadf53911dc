/*
 * Works out whether the device is a TV, tablet or phone, and for anything but a TV fetches all
 * notification categories and then registers the device with them, folding any failure into o_2().
 * The nested factory builds this worker from the two interactors it holds. The companion queues
 * one named request that carries a CONNECTED constraint.
 */
package be.pellatix.lfvp.pushnotification.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import arrow.core.raise.either

import device.DeviceType

import interactor.RegisterDeviceInteractor
import interactor.RetrieveAllCategoriesInteractor

import java.util.Collections

import be.pellatix.lfvp.pushnotification.R

import t8.k0_2
import t8.o_2
import t8.r_2
import t8.s_2
import t8.u_2
import t8.w_2

import u8.m0_2

class UploadTokenWorker(
    private val retrieveAllCategoriesInteractor: RetrieveAllCategoriesInteractor,
    private val registerDeviceInteractor: RegisterDeviceInteractor,
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): r_2 {
        // TV flag from resources first, then tablets by smallest screen width
        val deviceType = when {
            applicationContext.resources.getBoolean(R.bool.is_tv) -> DeviceType.TV
            // Example: a smallestScreenWidthDp of 600 or more gives TABLET_SW600 and 599 gives
            // PHONE, but is_tv is checked first, so a TV with width 960 is still TV.
            applicationContext.resources.configuration.smallestScreenWidthDp >= 600 -> DeviceType.TABLET_SW600
            else -> DeviceType.PHONE
        }
        // Do not perform the work on a device of type TV
        when {
            // Neither interactor runs here, and the result is r_2.a(), the same value a successful
            // registration returns.
            deviceType == DeviceType.TV -> {
                m0_2.w(applicationContext).t()
                return r_2.a()
            }
        }
        // bind leaves the either block at the first Left, so registration runs only after
        // categories were retrieved. A failure from either call maps to o_2(), and only two
        // successes give r_2.a().
        return either {
            val categories = retrieveAllCategoriesInteractor().bind()
            registerDeviceInteractor(categories).bind()
        }.fold(
            ifLeft = { o_2() },
            ifRight = { r_2.a() },
        )
    }

    class UploadTokenWorkerFactory(
        private val retrieveAllCategoriesInteractor: RetrieveAllCategoriesInteractor,
        private val registerDeviceInteractor: RegisterDeviceInteractor,
    ) : k0_2() {
        override fun a(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters,
        ): s_2? {
            return when (workerClassName) {
                // The key is the fully qualified class name, and any other name yields null, so
                // this factory only ever builds this worker.
                UploadTokenWorker::class.java.name ->
                    UploadTokenWorker(
                        retrieveAllCategoriesInteractor,
                        registerDeviceInteractor,
                        appContext,
                        workerParameters,
                    )

                else -> null
            }
        }
    }

    companion object {
        fun enqueue(applicationContext: Context) {
            val workRequests = w_2.a_2(UploadTokenWorker::class.java)
                .i(
                    t8.d_2.a_2()
                        .b(u_2.CONNECTED)
                        .a(),
                )
                .b()

            // The request goes out as a one-element list under the name upload_push_token_worker
            // with t8.h_2.KEEP, and its constraints object is built from u_2.CONNECTED.
            m0_2.w(applicationContext)
                .v("upload_push_token_worker", t8.h_2.KEEP, Collections.singletonList(workRequests))
        }
    }
}
