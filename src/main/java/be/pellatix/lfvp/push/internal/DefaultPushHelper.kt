/*
 * Keeps push notifications in step between the device and the push backend. It reads the Android
 * permission and the user's opt-in, stores the choice through notificationPermissionRepo, and
 * registers or deregisters the device token with dpgPush. The fire-and-forget paths run on
 * applicationScope and only log failures with Timber, while the suspend functions return them as
 * LfvpError. It also creates the notification channel and reports app opens from a notification to
 * callbacks.
 */
package be.pellatix.lfvp.push.internal

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.push.PushState
import be.pellatix.lfvp.push.R
import be.pellatix.lfvp.push.dpg.internal.DCDPGPush
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class DefaultPushHelper(
    private val context: Context,
    val notificationPermissionRepo: DefaultAppModeManager,
    private val dpgPush: DCDPGPush,
    private val authManager: DefaultAuthenticationRepository,
    private val callbacks: DefaultPushCallbacks,
    private val applicationScope: CoroutineScope,
) {
    /**
     * The fully qualified name calls the package-level token function, not this property of the
     * same name. Any exception it throws becomes LfvpError.Generic carrying the exception's
     * message.
     */
    val pushTokenProvider: suspend () -> Either<LfvpError, String> = {
        Either.catch { be.pellatix.lfvp.push.internal.pushTokenProvider() }
            .mapLeft { LfvpError.Generic(it.message) }
    }

    /**
     * hasBeenAsked is true once the prefs contain PUSH_STATE_KEY, so shouldRequestPermission stays
     * true until some push state has been stored.
     */
    data class PushNotificationState(
        val hasAndroidPermissionGrant: Boolean,
        val hasOptInToReceivePushNotifications: Boolean,
        val hasBeenAsked: Boolean,
    ) {
        val hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications: Boolean
            get() = hasAndroidPermissionGrant && hasOptInToReceivePushNotifications
        val shouldRequestPermission: Boolean
            get() = !hasBeenAsked
    }

    /**
     * This is recomputed on every read, so it always reflects the current permission and prefs.
     */
    val pushNotificationState: PushNotificationState
        get() = PushNotificationState(
            hasAndroidPermissionGrant = hasAndroidNotificationPermission(),
            hasOptInToReceivePushNotifications = notificationPermissionRepo.pushState() == PushState.ENABLE,
            hasBeenAsked = notificationPermissionRepo.prefs.contains(PUSH_STATE_KEY),
        )

    /**
     * From Android 13 (TIRAMISU), posting notifications needs the POST_NOTIFICATIONS runtime
     * permission. Older versions only have the app's notification switch, so that switch is
     * checked instead.
     */
    fun hasAndroidNotificationPermission(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

    /**
     * The channel uses CHANNEL_ID with default importance and the localized push_notifications
     * name.
     */
    fun createNotificationChannel() {
        val channel = NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(context.getString(R.string.push_notifications))
            .build()
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }

    fun handlePushNotificationPermissionChange(enabled: Boolean) {
        // The permission grant as it is at this moment is stored before the push state changes.
        notificationPermissionRepo.prefs.edit()
            .putBoolean(WAS_PERMISSION_GRANTED_KEY, hasAndroidNotificationPermission())
            .apply()
        // The local state is set at once, before the backend call finishes, so readers of
        // pushState see the choice straight away.
        notificationPermissionRepo.setPushState(if (enabled) PushState.ENABLE else PushState.DISABLE)
        applicationScope.launch {
            // A backend failure is only logged, and the local state set above is left as it is.
            val result = if (enabled) enablePushNotifications() else disablePushNotifications()
            result.onLeft { Timber.e(Exception(it.toString())) }
        }
    }

    /**
     * Each bind stops at the first Left. Without a token nothing is registered, and ENABLE is
     * stored again only after registration succeeds. A null account id is sent as an empty string.
     */
    suspend fun enablePushNotifications(): Either<LfvpError, Unit> = either {
        val token = pushTokenProvider().bind()
        dpgPush.register(token, authManager.getAccountId().orEmpty()).bind()
        notificationPermissionRepo.setPushState(PushState.ENABLE)
    }

    /**
     * DISABLE is stored first, so the local state is off even when the token fetch or the
     * deregistration fails.
     */
    suspend fun disablePushNotifications(): Either<LfvpError, Unit> = either {
        notificationPermissionRepo.setPushState(PushState.DISABLE)
        val token = pushTokenProvider().bind()
        dpgPush.deregister(token, authManager.getAccountId().orEmpty()).bind()
    }

    // Registers the current token again so the subscription follows the logged-in account.
    fun updateTokenSubscription() {
        // This does nothing unless both the Android permission and the user's opt-in are present.
        if (!pushNotificationState.hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications) return
        applicationScope.launch {
            enablePushNotifications().onLeft { Timber.e(Exception(it.toString())) }
        }
    }

    fun trackIfAppOpenedFromPushNotification(intent: Intent?) {
        // A null intent, or any source other than a push notification, does nothing. The campaign
        // id extra may be null.
        if (intent?.getStringExtra(EXTRA_SOURCE) == SOURCE_PUSH_NOTIFICATION) {
            callbacks.onPushNotificationClicked(intent.getStringExtra(EXTRA_CAMPAIGN_ID))
        }
    }

    private companion object {
        const val CHANNEL_ID = "VTMGO-DPG_DEFAULT_ID"
        const val PUSH_STATE_KEY = "PUSH_ENABLE"
        const val WAS_PERMISSION_GRANTED_KEY = "WAS_NOTIFICATION_PERMISSION_GRANTED"
        const val EXTRA_SOURCE = "extra_source"
        const val EXTRA_CAMPAIGN_ID = "extra_campaign_id"
        const val SOURCE_PUSH_NOTIFICATION = "source_push_notification"
    }
}
