package be.pellatix.lfvp.common.presentation.viewmodel

import be.pellatix.lfvp.push.internal.DefaultPushHelper

/**
 * Without a push helper (push not available on this device) the user is never asked.
 */
fun shouldEnrollUserForPushesInteractor(pushHelper: DefaultPushHelper?): ShouldEnrollUserForPushesInteractor =
    ShouldEnrollUserForPushesInteractor {
        pushHelper != null && pushHelper.pushNotificationState.shouldRequestPermission
    }
