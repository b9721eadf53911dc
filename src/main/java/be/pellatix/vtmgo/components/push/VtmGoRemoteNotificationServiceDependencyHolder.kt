package be.pellatix.vtmgo.components.push

import androidx.compose.runtime.Stack

import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.push.RemoteNotificationConfig
import be.pellatix.lfvp.push.internal.DefaultPushHelper

class VtmGoRemoteNotificationServiceDependencyHolder(
    @JvmField val callbacks: DefaultPushCallbacks?,
    @JvmField val configuration: RemoteNotificationConfig,
    @JvmField val notificationContentExtractor: Stack?,
    @JvmField val pushHelper: DefaultPushHelper?,
    @JvmField val applicationScope: ApplicationScopeImpl,
)
