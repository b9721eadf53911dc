package be.pellatix.lfvp.videoplayer.util

import java.util.concurrent.TimeoutException

/**
 * Swallows the crash of the finalizer watchdog when a MediaDrm takes too long to release; every
 * other uncaught exception goes to the handler that was installed before (none when it is null).
 */
class MediaDrmReleaseTimeoutCrashFix(
    private val previous: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val isMediaDrmReleaseTimeout = thread.name == "FinalizerWatchdogDaemon" &&
            throwable is TimeoutException &&
            throwable.message.orEmpty().contains("MediaDrm")
        if (!isMediaDrmReleaseTimeout) {
            previous?.uncaughtException(thread, throwable)
        }
    }
}
