package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog
import be.pellatix.lfvp.push.PreTiramisuPushNotificationPermissionFragment

/**
 * The notification permission dialog for Android versions before 13.
 */
fun NavGraphBuilder.addPushPermissionRoute() {
    dialog<PreTiramisuPushNotificationPermissionFragment>(
        route = "pre-tira-notif-request"
    )
}
