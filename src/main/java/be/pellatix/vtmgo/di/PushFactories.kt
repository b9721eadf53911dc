package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.components.push.CreateNotificationChannelStartupAction
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.push.RemoteNotificationConfig
import be.pellatix.lfvp.push.di.PushFeatureFragmentFactory
import be.pellatix.lfvp.push.dpg.internal.DCDPGPush
import be.pellatix.lfvp.push.dpg.internal.DPGRemoteNotificationContentExtractor
import be.pellatix.vtmgo.R
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.push.VtmGoRemoteNotificationServiceDependencyHolder

/**
 * The push API client for the chosen server environment; each call builds a new one.
 */
fun VtmGoDependencyGraph.createDPGPush(): DCDPGPush =
    be.pellatix.lfvp.push.dpg.internal.createDPGPush(app, ServerEnvRepo(sharedPrefs), moshi)

/**
 * What RemoteNotificationService needs to show a push and report it; each call builds a new holder.
 */
fun VtmGoDependencyGraph.remoteNotificationDependencyHolder(): VtmGoRemoteNotificationServiceDependencyHolder =
    VtmGoRemoteNotificationServiceDependencyHolder(
        DefaultPushCallbacks(analyticsEventTracker),
        remoteNotificationConfig(),
        DPGRemoteNotificationContentExtractor(createDPGPush()),
        createPushHelper(),
        applicationScope,
    )

private fun VtmGoDependencyGraph.remoteNotificationConfig() =
    RemoteNotificationConfig(R.drawable.ico_push, app.getColor(R.color.push_notification_color))

/**
 * The push screens' fragment factory (the notification permission dialog before Android 13).
 */
internal fun VtmGoDependencyGraph.pushFragmentFactory(): FragmentFactory = PushFeatureFragmentFactory(createPushHelper())

/**
 * On each start: the push state follows a permission changed outside the app, and the notification channel exists.
 */
fun VtmGoDependencyGraph.createNotificationChannelStartupAction(): CreateNotificationChannelStartupAction =
    CreateNotificationChannelStartupAction(createPushHelper(), remoteNotificationConfig())
