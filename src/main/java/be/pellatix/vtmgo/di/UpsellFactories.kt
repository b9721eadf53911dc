package be.pellatix.vtmgo.di

import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.Platform
import be.pellatix.lfvp.analytics.data.GemiusStartupAction
import be.pellatix.lfvp.analytics.tracking.api.DefaultTrackingSdk
import be.pellatix.lfvp.analytics.tracking.api.TrackingSdkDelegate
import be.pellatix.lfvp.analytics.tracking.api.trackingConsentOf
import be.pellatix.lfvp.common.BuildType
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.common.presentation.startupaction.CoilStartUpAction
import be.pellatix.lfvp.common.presentation.startupaction.CrashlyticsStartupAction
import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.components.analytics.tracking.TrackingStartupAction
import be.pellatix.lfvp.dmoi.VtmGoDmoiIdProvider
import be.pellatix.lfvp.dmoi.wrapper.AdvertisingUserProfileSdkConfig
import be.pellatix.lfvp.dmoi.wrapper.AdvertisingUserProfileSdkWrapper
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider
import be.pellatix.lfvp.subscription.di.SubscriptionFeatureFragmentFactory
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.upsell.api.UpsellResourceProvider
import be.pellatix.lfvp.upsell.di.UpsellFeatureFragmentFactory
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.analytics.VtmGoCIMEventDependencyContainerHolderStartUpAction
import be.pellatix.vtmgo.copy.R as CopyR
import androidx.fragment.app.FragmentFactory


internal fun VtmGoDependencyGraph.createTrackingSdk(): DefaultTrackingSdk = DefaultTrackingSdk(
    TrackingSdkDelegate(app),
    ::trackingConsentOf,
)

/**
 * The start-up actions of the trackers and the image loader, in the order they run.
 */
internal fun VtmGoDependencyGraph.analyticsStartupActions(): List<StartupAction> = listOf(
    GemiusStartupAction(buildType),
    VtmGoCIMEventDependencyContainerHolderStartUpAction(),
    CrashlyticsStartupAction(DeviceInfoProvider(app), 0),
    TrackingStartupAction(createTrackingSdk(), DeviceInfoProvider(app), applicationScope, buildType),
    CoilStartUpAction(lfvpHttpClient, maestro),
)

/**
 * The advertising user-profile SDK of the graph: platform "vtmgo", or "vtmgo_tv" on a TV; release builds use the
 * production environment, QA and debug builds acceptance.
 */
internal fun VtmGoDependencyGraph.createDmoiIdProvider(): VtmGoDmoiIdProvider = VtmGoDmoiIdProvider(
    AdvertisingUserProfileSdkWrapper(app) {
        AdvertisingUserProfileSdkConfig(
            Platform(if (DeviceInfoProvider(app).isTv()) "vtmgo_tv" else "vtmgo"),
            if (buildType == BuildType.RELEASE) Environment.PRODUCTION else Environment.ACCEPTANCE,
        )
    }
)

/**
 * The subscription management screen's fragment factory (VtmGoServiceFactory's classId 2).
 */
internal fun VtmGoDependencyGraph.subscriptionFragmentFactory(): FragmentFactory {
    val tracker = analyticsEventTracker
    return SubscriptionFeatureFragmentFactory(
        DefaultPushCallbacks(tracker),
        authManager,
        SubscriptionStringProvider(
            CopyR.string.subscriptions,
            CopyR.string.subscription_management_other_subscriptions_title,
            CopyR.string.subscription_management_change_title,
            CopyR.string.android_subscription_management_nudge_description,
            CopyR.string.current_subscriptions_title,
        )
    )
}

/**
 * The upsell screen's and dialog's fragment factory (UpsellFeatureFragmentFactory's id 0): the
 * screen's events go to the analytics tracker; its current-subscriptions title and the nudge to the
 * account's web pages are the subscription screen's.
 */
internal fun VtmGoDependencyGraph.upsellFragmentFactory(): FragmentFactory = UpsellFeatureFragmentFactory(
    0,
    DefaultLiveCallbacks(analyticsEventTracker),
    UpsellResourceProvider(
        CopyR.string.current_subscriptions_title,
        CopyR.string.subscription_management_change_title,
        CopyR.string.android_subscription_management_nudge_description,
    ),
)
