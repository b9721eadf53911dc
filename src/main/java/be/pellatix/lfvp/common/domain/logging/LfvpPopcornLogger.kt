package be.pellatix.lfvp.common.domain.logging

import net.pellatix.popcorn.logging.Logger
import timber.log.Timber

/**
 * Writes the player library's log to the app's log (Timber), tagged as the library tags it.
 */
object LfvpPopcornLogger : Logger {
    override fun v(tag: String, message: String, throwable: Throwable?) = Timber.tag(tag).v(throwable, message)
    override fun d(tag: String, message: String, throwable: Throwable?) = Timber.tag(tag).d(throwable, message)
    override fun i(tag: String, message: String, throwable: Throwable?) = Timber.tag(tag).i(throwable, message)
    override fun w(tag: String, message: String, throwable: Throwable?) = Timber.tag(tag).w(throwable, message)
    override fun e(tag: String, message: String, throwable: Throwable?) = Timber.tag(tag).e(throwable, message)
}
