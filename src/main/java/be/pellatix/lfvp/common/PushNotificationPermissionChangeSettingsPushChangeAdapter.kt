/*
 * Holds one app-wide, lazily created flow of whether push is enabled, starting as false.
 */
package be.pellatix.lfvp.common

import kotlinx.coroutines.flow.MutableStateFlow

object PushNotificationPermissionChangeSettingsPushChangeAdapter {
    val isPushEnabled by lazy { MutableStateFlow(false) }
}
