/*
 * At application start, brings the recorded notification permission state in line with the system
 * one, then creates the notification channel. The stored flag comes from the permission
 * repository's preferences and is compared with the live permission. Only a mismatch calls the
 * change handler.
 */
package be.pellatix.lfvp.components.push

import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.lfvp.push.RemoteNotificationConfig
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import be.pellatix.vtmgo.VtmGoApplication

class CreateNotificationChannelStartupAction(
    private val pushHelper: DefaultPushHelper,
    private val remoteNotificationConfig: RemoteNotificationConfig,
) : StartupAction {
    override fun onApplicationCreated(application: VtmGoApplication) {
        with(pushHelper) {
            // When no value is stored, the default false applies, so a first start with the
            // permission already granted counts as a change.
            val wasPermissionGrantedBefore =
                notificationPermissionRepo.prefs.getBoolean(
                    "WAS_NOTIFICATION_PERMISSION_GRANTED",
                    false,
                )
            val isPermissionGranted = hasAndroidNotificationPermission()
            // Sync the stored state when the permission changed outside the app.
            if (wasPermissionGrantedBefore != isPermissionGranted) {
                handlePushNotificationPermissionChange(hasAndroidNotificationPermission())
            }
            // Runs whether or not the permission changed.
            createNotificationChannel()
        }
    }
}
