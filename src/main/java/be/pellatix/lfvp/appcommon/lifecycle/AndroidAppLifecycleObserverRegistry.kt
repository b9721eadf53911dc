/*
 * Fans lifecycle start, resume and pause callbacks out to every registered app observer, in the
 * order the observers were added.
 */
package be.pellatix.lfvp.appcommon.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import applifecycle.AppLifecycleObserverRegistry
import appstate.AppLifecycleObserver

class AndroidAppLifecycleObserverRegistry : AppLifecycleObserverRegistry, DefaultLifecycleObserver {
    /**
     * Replaced with a new list on each add, so a forEach already in progress keeps iterating its
     * old snapshot, and adding the same observer twice makes it notified twice.
     */
    private var observers: List<AppLifecycleObserver> = emptyList()

    override fun addObserver(appLifecycleObserver: AppLifecycleObserver) {
        observers = observers + appLifecycleObserver
    }

    override fun onStart(owner: LifecycleOwner) {
        observers.forEach { it.onStart() }
    }

    override fun onResume(owner: LifecycleOwner) {
        observers.forEach { it.onResume() }
    }

    override fun onPause(owner: LifecycleOwner) {
        observers.forEach { it.onPause() }
    }
}
