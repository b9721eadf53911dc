/*
 * On each app resume, and only for a logged-in user, compares the stored notification-permission
 * flag with the current system permission and saves the current value. On a change, it toggles
 * push notifications on the IO scope. A successful toggle is announced with a
 * "notificationSettingsChanged" broadcast.
 */
package be.pellatix.lfvp.settings.monitor

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import core.AppLifecycleObserver
import core.AuthenticationManager

import datasource.NotificationSettingsDataSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logger

import permission.NotificationPermissionProvider

import push.TogglePushStateInteractor

class SettingsNotificationPermissionAppLifecycleObserver(
    private val dataSource: NotificationSettingsDataSource,
    private val permissionProvider: NotificationPermissionProvider,
    private val authenticationManager: AuthenticationManager,
    private val togglePushStateInteractor: TogglePushStateInteractor,
    private val context: Context,
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : AppLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // Logged-out users skip the check, so the stored flag is not updated until a resume while
        // logged in.
        if (!authenticationManager.isLoggedIn()) return

        val oldIsEnabled = dataSource.isNotificationPermissionGranted()
        val newIsEnabled = permissionProvider.hasNotificationPermission()

        // Saved before any toggle runs, so each change is acted on once: the next resume sees
        // equal values and does nothing, even if the toggle failed.
        dataSource.setNotificationPermissionGranted(newIsEnabled)

        // Equal values match no branch. For example, stored true and now false takes the disable
        // branch.
        when {
            oldIsEnabled && !newIsEnabled -> {
                Logger.info("Notification permission lost, disabling push notifications.")
                ioScope.launch {
                    val result = togglePushStateInteractor.toggle(enable = false)
                    if (result.value() is TogglePushStateInteractor.Result.Success) {
                        context.sendBroadcast(Intent("notificationSettingsChanged"))
                    }
                }
            }

            !oldIsEnabled && newIsEnabled -> {
                Logger.info("Notification permission gained, enabling push notifications.")
                ioScope.launch {
                    val result = togglePushStateInteractor.toggle(enable = true)
                    if (result.value() is TogglePushStateInteractor.Result.Success) {
                        context.sendBroadcast(Intent("notificationSettingsChanged"))
                    }
                }
            }
        }
    }
}
