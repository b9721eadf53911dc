package be.pellatix.tracking.base

import android.util.Log

/**
 * Logging output with a [android.util.Log] wrapper; each message is only written when
 * [Log.isLoggable] allows its level for the SDK's tag.
 */
object Logger {

    /**
     * Log.isLoggable defaults to INFO for a tag, so verbose and debug messages are dropped unless
     * the tag's level is raised on the device.
     */
    fun v(message: String, throwable: Throwable? = null) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, message, throwable)
        }
    }

    fun d(message: String, throwable: Throwable? = null) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message, throwable)
        }
    }

    fun i(message: String, throwable: Throwable? = null) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, message, throwable)
        }
    }

    fun w(message: String, throwable: Throwable? = null) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, message, throwable)
        }
    }

    fun e(message: String, throwable: Throwable? = null) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, message, throwable)
        }
    }

    /**
     * Keep this tag at 23 characters or fewer; longer tags make isLoggable throw on older API
     * levels.
     */
    private const val TAG = "DPGTrackingSDK"
}
