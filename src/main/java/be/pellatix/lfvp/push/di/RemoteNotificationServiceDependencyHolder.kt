package be.pellatix.lfvp.push.di

import be.pellatix.vtmgo.components.push.VtmGoRemoteNotificationServiceDependencyHolder

/**
 * The push service reaches its dependencies through the application.
 */
interface RemoteNotificationServiceDependencyHolder {
    interface Provider {
        fun remoteNotificationDependencyHolder(): VtmGoRemoteNotificationServiceDependencyHolder
    }
}
