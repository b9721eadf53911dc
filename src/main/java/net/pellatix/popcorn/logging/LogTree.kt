/*
 * Each level method writes to android.util.Log only while enabled is set. It then forwards the
 * same call to every planted logger whatever enabled is, so switching enabled off silences only
 * the Android log.
 */
package net.pellatix.popcorn.logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The [Logger] Popcorn hands to its classes. Messages go to the Android log while [enabled], and
 * to every logger the app planted.
 */
class LogTree : Logger {

    var enabled: Boolean = true

    /**
     * The copy-on-write list lets plant run while another thread is iterating it during logging.
     * addIfAbsent keeps a logger from being planted twice and getting each message twice.
     */
    private val planted = CopyOnWriteArrayList<Logger>()

    fun plant(logger: Logger) {
        planted.addIfAbsent(logger)
    }

    override fun v(tag: String, message: String, throwable: Throwable?) {
        if (enabled) Log.v(tag, message, throwable)
        planted.forEach { it.v(tag, message, throwable) }
    }

    override fun d(tag: String, message: String, throwable: Throwable?) {
        if (enabled) Log.d(tag, message, throwable)
        planted.forEach { it.d(tag, message, throwable) }
    }

    override fun i(tag: String, message: String, throwable: Throwable?) {
        if (enabled) Log.i(tag, message, throwable)
        planted.forEach { it.i(tag, message, throwable) }
    }

    override fun w(tag: String, message: String, throwable: Throwable?) {
        if (enabled) Log.w(tag, message, throwable)
        planted.forEach { it.w(tag, message, throwable) }
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        if (enabled) Log.e(tag, message, throwable)
        planted.forEach { it.e(tag, message, throwable) }
    }
}
