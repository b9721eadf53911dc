/*
 * Turns incoming Firebase push messages into system notifications, and reports token refreshes.
 * Both callbacks get their dependencies from withRemoteNotificationServiceDependencyHolder and do
 * their work in a coroutine on the application scope. A message is dropped, and push switched off,
 * when permission or opt-in is missing. Otherwise its data becomes PushNotificationData, the muted
 * state is reported, and tap and dismiss pending intents are built under one random id. An
 * optional image is then loaded and the notification is posted under that same id.
 */
package be.pellatix.lfvp.push

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap

import arrow.core.Either
import arrow.core.left
import arrow.core.raise.Raise
import arrow.core.raise.either
import arrow.core.right

import be.pellatix.lfvp.common.loadRemoteImage
import be.pellatix.lfvp.push.di.RemoteNotificationServiceDependencyHolder
import be.pellatix.lfvp.push.internal.PushNotificationData
import be.pellatix.vtmgo.components.push.VtmGoRemoteNotificationServiceDependencyHolder

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.util.Random

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch

import timber.log.Timber

class RemoteNotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        withRemoteNotificationServiceDependencyHolder { deps ->
            deps.applicationScope.launch {
                // if there are no notification permissions, we can't show this notification
                if (!deps.pushHelper.pushNotificationState.hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications) {
                    Timber.w(Exception("Received a push message, but the user has not granted the required permission(s)"))
                    // Disabling runs in its own coroutine, so this one returns at once without
                    // waiting for it to finish.
                    deps.applicationScope.launch { deps.pushHelper.disablePushNotifications() }
                    return@launch
                }
                // creating the notification
                val context = applicationContext
                val config = deps.configuration
                val callbacks = deps.callbacks
                val extractor = deps.notificationContentExtractor
                // If anything in this block raises, getOrNull gives null and the run branch below
                // logs the raw message data and stops without posting.
                val data = either<Any, PushNotificationData> {
                    val pushContent = extractor.extractPushContent(message.data)
                    val campaignId = pushContent.campaignId
                    // The arrival callback fires before the mute check, so it is reported even for
                    // a push the user will never see.
                    callbacks.onPushNotificationArrived(campaignId)
                    // notifications count as muted when they are disabled for the app or on the channel
                    val notificationsEnabled = try {
                        NotificationManagerCompat.from(context).areNotificationsEnabled()
                    } catch (e: Exception) {
                        // If the query throws, the app is treated as having notifications enabled,
                        // so a failure here never reports a mute by itself.
                        Timber.d(e)
                        true
                    }
                    // The channel is only checked when app-level notifications are on. A missing
                    // channel (null) or a thrown exception both count as not disabled.
                    val channelDisabled = notificationsEnabled && try {
                        NotificationManagerCompat.from(context)
                            .getNotificationChannel("VTMGO-DPG_DEFAULT_ID")
                            ?.importance == NotificationManagerCompat.IMPORTANCE_NONE
                    } catch (e: Exception) {
                        Timber.d(e)
                        false
                    }
                    if (!notificationsEnabled || channelDisabled) {
                        // Muting is only reported. The notification is still built and posted
                        // below, and the system decides whether it shows.
                        callbacks.onPushNotificationsMuted(campaignId)
                    }
                    PushNotificationData(
                        pushContent.title,
                        config.color,
                        pushContent.message,
                        config.smallIcon,
                        pushContent.deepLink,
                        pushContent.campaignId,
                        pushContent.imageUrl
                    )
                }.getOrNull() ?: run {
                    Timber.e(
                        Exception(
                            "Could not extract notification data from the received message.\n" +
                                    "Message data: ${message.data}"
                        )
                    )
                    return@launch
                }
                // getting the proper tap intent (determined by the data in the message) and the dismissed intent
                val deepLink = data.deepLink
                val campaignId = data.campaignId
                // Throws if the package has no launch intent, which ends this coroutine before
                // anything is posted.
                val tapIntent = requireNotNull(
                    context.packageManager.getLaunchIntentForPackage(context.packageName)
                ).apply {
                    putExtra("extra_source", "source_push_notification")
                    if (deepLink != null) {
                        try {
                            setData(Uri.parse(deepLink))
                        } catch (e: Exception) {
                            // A deep link that fails to parse is only logged. The notification
                            // still opens the app's launch screen, just without data.
                            Timber.e(e, "Unable to parse deep link from push notification")
                        }
                    }
                    if (campaignId != null) {
                        putExtra("extra_campaign_id", campaignId)
                    }
                }
                // Each push gets a fresh random id, so a new message shows alongside earlier
                // ones instead of replacing them; as the request code it also keeps each
                // notification's own pending intents and their extras.
                val notificationId = Random().nextInt()
                val pendingTapIntent = PendingIntent.getActivity(
                    context, notificationId, tapIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                // Sent to the receiver when the user swipes the notification away, through the
                // delete intent set below.
                val dismissedIntent = Intent(context, PushDismissedBroadcastReceiver::class.java).apply {
                    // The same source and campaign extras as this notification's tap intent, so a
                    // swipe-away is attributed the same way as its tap.
                    putExtra("extra_source", "source_push_notification")
                    if (campaignId != null) {
                        putExtra("extra_campaign_id", campaignId)
                    }
                }
                val pendingDismissedIntent = PendingIntent.getBroadcast(
                    context, notificationId, dismissedIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                // build the notification
                val notificationBuilder =
                    NotificationCompat.Builder(applicationContext, "VTMGO-DPG_DEFAULT_ID").apply {
                        setSmallIcon(data.smallIcon)
                        setContentTitle(data.title)
                        setContentText(data.message)
                        priority = NotificationCompat.PRIORITY_DEFAULT
                        setContentIntent(pendingTapIntent)
                        setDeleteIntent(pendingDismissedIntent)
                        setAutoCancel(true)
                        val imageUrl = data.imageUrl
                        if (imageUrl != null) {
                            // Bridges the callback-based loader into this coroutine. On success
                            // the drawable is converted to a bitmap and wrapped as Right, and on
                            // failure the value is wrapped as Left.
                            val bitmap = suspendCoroutine { cont ->
                                this@RemoteNotificationService.loadRemoteImage(
                                    imageUrl,
                                    {
                                        cont.resumeWith(Result.success(it.toBitmap().right()))
                                    },
                                    {
                                        cont.resumeWith(Result.success(it.left()))
                                    }
                                )
                            }
                            // A failed image load is only logged, and the notification is still
                            // posted without a picture.
                            when (bitmap) {
                                is Either.Left -> Timber.e(Exception(bitmap.value.toString()))
                                is Either.Right -> {
                                    setLargeIcon(bitmap.value)
                                    setStyle(
                                        NotificationCompat.BigPictureStyle()
                                            .bigPicture(bitmap.value)
                                            .bigLargeIcon(null as Bitmap?)
                                    )
                                }
                            }
                        }
                        color = data.color
                    }
                // Show notification
                with(NotificationManagerCompat.from(applicationContext)) {
                    // Posting under the random id means nothing is cancelled or updated here. The
                    // earlier permission and opt-in check is what gates this call.
                    notify(notificationId, notificationBuilder.build())
                }
            }
        }
    }

    override fun onNewToken(newToken: String) {
        withRemoteNotificationServiceDependencyHolder { deps: VtmGoRemoteNotificationServiceDependencyHolder ->
            deps.applicationScope.launch {
                // Only the fact that a token was created is passed on. The new token string itself
                // is not handed to the callback.
                deps.callbacks.onFirebaseTokenCreated()
            }
        }
    }

    // We can't assume that the context is an Activity, so the dependencies come from the application context
    fun withRemoteNotificationServiceDependencyHolder(
        block: Raise<Any>.(deps: VtmGoRemoteNotificationServiceDependencyHolder) -> Unit,
    ) {
        // The either result is not used, so when the provider is missing, the raise ends the call
        // quietly with nothing launched or logged.
        either {
            // The safe cast yields null for an application that is not a provider, which leads to
            // the raise on the next line.
            val deps = (applicationContext as? RemoteNotificationServiceDependencyHolder.Provider)?.remoteNotificationDependencyHolder()
                ?: raise("Could not execute `RemoteNotificationService` as the given context did not implement the `RemoteNotificationServiceDependencyHolder.Provider`")
            block(deps)
        }
    }
}
