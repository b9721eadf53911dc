package net.pellatix.popcorn.logging

import android.util.Log

/**
 * The [Logger] Popcorn hands to its classes. Messages go to the Android log while [enabled].
 */
class LogTree : Logger {

    var enabled: Boolean = true

    override fun v(tag: String, message: String, throwable: Throwable?) {
        if (enabled) Log.v(tag, message, throwable)
    }

    override fun d(tag: String, message: String, throwable: Throwable?) {
        if (enabled) Log.d(tag, message, throwable)
    }

    override fun i(tag: String, message: String, throwable: Throwable?) {
        if (enabled) Log.i(tag, message, throwable)
    }

    override fun w(tag: String, message: String, throwable: Throwable?) {
        if (enabled) Log.w(tag, message, throwable)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        if (enabled) Log.e(tag, message, throwable)
    }
}
