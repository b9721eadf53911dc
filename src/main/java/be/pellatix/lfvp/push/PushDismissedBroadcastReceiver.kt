/*
 * Handles push-dismissed broadcasts by passing the campaign id to the app's push callbacks. The
 * application context must implement DependencyHolder.Provider, which supplies the delegate. When
 * it does not, or the intent is null, only an error is logged.
 */
package be.pellatix.lfvp.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import timber.log.Timber

class PushDismissedBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // The safe cast gives null when the application does not implement Provider.
        val dependencyHolderProvider = context.applicationContext as? DependencyHolder.Provider
        if (dependencyHolderProvider != null && intent != null) {
            val dependencyHolder = dependencyHolderProvider.pushDismissedBroadcastReceiverDependencyHolder()
            // A missing extra yields null, and that null is passed on unchanged.
            val campaignId = intent.getStringExtra("extra_campaign_id")
            dependencyHolder.delegate.onPushNotificationDismissed(campaignId)
        } else {
            Timber.e(Exception(API_DOES_NOT_IMPLEMENT_ERROR_MESSAGE))
        }
    }

    class DependencyHolder(
        val delegate: DefaultPushCallbacks,
    ) {
        interface Provider {
            fun pushDismissedBroadcastReceiverDependencyHolder(): DependencyHolder
        }
    }

    private companion object {
        const val API_DOES_NOT_IMPLEMENT_ERROR_MESSAGE =
            "Could not execute `PushDismissedBroadcastReceiver` as the given context did not implement the `DependencyHolder.Provider`"
    }
}
