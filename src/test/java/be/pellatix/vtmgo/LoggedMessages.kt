package be.pellatix.vtmgo

import org.junit.rules.ExternalResource
import timber.log.Timber

/** Collects what the app logs through Timber while a test runs (the analytics tracker logs each event so). */
class LoggedMessages : ExternalResource() {
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { synchronized(logged) { logged += message } }
    }

    override fun before() = Timber.plant(tree)

    override fun after() = Timber.uproot(tree)

    fun messages(): List<String> = synchronized(logged) { logged.toList() }
}
