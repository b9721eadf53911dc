/*
 * Turns each incoming push message into a system notification. It parses the message data, builds
 * a content intent and a delete intent from the parsed target and reference, configures a
 * notification builder and posts the result. The delete intent lets a dismissed notification
 * report its reference. A new push token only triggers the upload worker. Without a dependency
 * provider on the application context, messages are dropped.
 */
package be.pellatix.lfvp.pushnotification.services

import android.annotation.SuppressLint

import be.pellatix.lfvp.pushnotification.worker.UploadTokenWorker

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import notification.NotificationBuilder
import notification.NotificationPoster

import java.util.Random

class RemoteNotificationService : FirebaseMessagingService() {

    @SuppressLint("MissingPermission")
    override fun onMessageReceived(message: RemoteMessage) {
        // If the application does not supply the holder, the message is dropped without a
        // notification or a log entry.
        val dependencyHolder = (applicationContext as? RemoteNotificationDependencyHolder.Provider)?.dependencyHolder
        if (dependencyHolder != null) {
            with(dependencyHolder) {
                val notificationData = parser.parse(message.data)

                val contentIntent = notificationFactory.createContentIntent(applicationContext, notificationData.contentTarget, notificationData.reference)
                // Both intents carry the same reference, so opening and dismissing the
                // notification report the same id.
                val deleteIntent = notificationFactory.createDeleteIntent(applicationContext, notificationData.reference)
                val notificationBuilder = NotificationBuilder(applicationContext, notificationData.channelId).apply {
                    setSmallIcon(notificationData.smallIcon)
                    setContentTitle(notificationData.title)
                    setContentText(notificationData.text)
                    setPriority(0)
                    setContentIntent(contentIntent)
                    setDeleteIntent(deleteIntent)
                    // The notification is removed once the user taps it.
                    setAutoCancel(true)
                }

                // Color is optional in the payload; without it the builder keeps its own default.
                notificationData.color?.let {
                    notificationBuilder.setColor(it.toInt())
                }

                // A random id makes each message a new notification instead of replacing an
                // earlier one, unless two random ids happen to match.
                NotificationPoster.from(applicationContext).show(Random().nextInt(), notificationBuilder.build())
            }
        }
    }

    override fun onNewToken(newToken: String) {
        // The new token string is not passed on; the worker is only given the application context.
        UploadTokenWorker.enqueue(applicationContext)
    }
}
