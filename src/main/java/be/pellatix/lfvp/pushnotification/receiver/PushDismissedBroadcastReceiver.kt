/*
 * Receives a broadcast and gets its tracker and parser from the application context, which must
 * implement DependencyHolder.Provider. When the parser recognises a dismissal intent, the
 * reference it extracts is handed to the tracker. A context without the provider, a null holder or
 * a null intent is logged as an error and the broadcast is otherwise ignored.
 */
package be.pellatix.lfvp.pushnotification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import intents.PushIntentHandler

import logging.Logger

import tracking.DismissalTracker

/**
 * Passes the reference of a dismissed push notification on to the dismissal tracker.
 */
class PushDismissedBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val dependencyHolder = (context.applicationContext as? DependencyHolder.Provider)?.dependencyHolder
        if (dependencyHolder != null && intent != null) {
            with(dependencyHolder) {
                // Intents that the parser does not recognise as dismissals are dropped without
                // logging.
                if (dismissalParser.isDismissIntent(intent)) {
                    val dismissalReference = dismissalParser.getDismissReference(intent)
                    dismissalTracker.trackDismissal(dismissalReference)
                }
            }
        } else {
            val exception = Exception("Could not execute `PushDismissedBroadcastReceiver` as the given context did not implement the `DependencyHolder.Provider`")
            Logger.error(exception)
        }
    }

    /**
     * Gives the receiver its collaborators through the application, since the system creates the
     * receiver with no constructor arguments.
     */
    interface DependencyHolder {
        val dismissalTracker: DismissalTracker
        val dismissalParser: PushIntentHandler

        interface Provider {
            /**
             * Returning null here leads to the same logged error as a context that does not
             * implement Provider.
             */
            val dependencyHolder: DependencyHolder?
        }
    }
}
