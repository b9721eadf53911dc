/*
 * Bundles the push callbacks, configuration, content extractor, push helper and application scope
 * into one holder that can be passed around as a single object.
 */
package be.pellatix.vtmgo.components.push

import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.push.RemoteNotificationConfig
import be.pellatix.lfvp.push.api.RemoteNotificationContentExtractor
import be.pellatix.lfvp.push.internal.DefaultPushHelper

class VtmGoRemoteNotificationServiceDependencyHolder(
    @JvmField val callbacks: DefaultPushCallbacks,
    @JvmField val configuration: RemoteNotificationConfig,
    @JvmField val notificationContentExtractor: RemoteNotificationContentExtractor,
    @JvmField val pushHelper: DefaultPushHelper,
    @JvmField val applicationScope: ApplicationScopeImpl,
)
