/*
 * Attaches each injected observer to the process-wide lifecycle once, when the application is
 * created, as one startup action.
 */
package be.pellatix.lfvp.common

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.vtmgo.VtmGoApplication

class LifecycleObserversStartUpAction(
    private val lifecycleObservers: List<@JvmSuppressWildcards LifecycleObserver>
) : StartupAction {

    override fun onApplicationCreated(context: VtmGoApplication) {
        // The process lifecycle reports app-wide foreground and background changes, not
        // per-activity events.
        ProcessLifecycleOwner.get().lifecycle.apply {
            lifecycleObservers.forEach { addObserver(it) }
        }
    }
}
