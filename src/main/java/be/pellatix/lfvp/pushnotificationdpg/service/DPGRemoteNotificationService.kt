/*
 * Firebase messaging service that turns each incoming data message into a local notification and
 * hands each new registration token to background work. The message keys title, text and dl supply
 * the text and an optional deep link, which is set on the handler's intent. The icon, colour and
 * launch intent come from the injected PushNotificationHandler.
 */
package be.pellatix.lfvp.pushnotificationdpg.service

import android.app.PendingIntent
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.koin.android.ext.android.inject

import push.notification.shared.core.PushNotificationHandler

import java.util.Random

class DPGRemoteNotificationService : FirebaseMessagingService() {

    /**
     * The handler is resolved lazily on first use. The handler property at the bottom delegates to
     * this.
     */
    private val handlerLazy: Lazy<PushNotificationHandler> =
        inject<PushNotificationHandler>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onMessageReceived(message: RemoteMessage) {
        val intent = handler.notificationConfig().intent

        message.data["dl"]?.let { deeplink ->
            intent?.data = Uri.parse(deeplink)
        }

        // If the config has no intent, pendingIntent stays null and the notification is built with
        // no content intent.
        val pendingIntent = intent?.let {
            PendingIntent.getActivity(
                this, 0, it, 0
            )
        }

        val notificationBuilder = NotificationCompat.Builder(this, "VTMGO-DPG_DEFAULT_ID")
            .apply {
                setSmallIcon(handler.notificationConfig().smallIcon)
                setContentTitle(message.data["title"])
                setContentText(message.data["text"])
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setContentIntent(pendingIntent)
                setAutoCancel(true)
                handler.notificationConfig().color?.let { setColor(it.toInt()) }
            }
            .build()

        // A random id keeps each notification separate instead of replacing the last one, although
        // ids can collide by chance.
        NotificationManagerCompat.from(this).notify(
            Random().nextInt(),
            notificationBuilder
        )
    }

    /**
     * The upload runs as one-time WorkManager work. The token travels under DATA_TOKEN, the key
     * UploadTokenWorker reads.
     */
    override fun onNewToken(newToken: String) {
        val data = Data.Builder().putString("DATA_TOKEN", newToken).build()

        WorkManager
            .getInstance(applicationContext)
            .enqueue(
                OneTimeWorkRequest.Builder(UploadTokenWorker::class.java)
                    .setInputData(data)
                    .build()
            )
    }

    private val handler: PushNotificationHandler by handlerLazy
}
