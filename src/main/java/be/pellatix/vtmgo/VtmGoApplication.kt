/*
 * Acts as the Android Application and supplies feature dependency factories and receiver
 * dependency holders, sending each request to one lazily built VtmGoDependencyGraph. The graph is
 * built on first access, whether that comes from onCreate or from a component calling a provider.
 * On creation the app may install a main-looper tracing printer. It then builds the startup
 * actions from the graph, runs each one with this Application inside its own trace section, and
 * finally registers user-activity logging callbacks. The factory properties read through to the
 * graph, while two provider methods construct a new object on every call.
 */
package be.pellatix.vtmgo

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Looper

import androidx.tracing.trace

import be.pellatix.lfvp.common.LogUserActivity
import be.pellatix.lfvp.common.TracingPrinter
import be.pellatix.lfvp.common.presentation.MainDependencyFactory
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory
import be.pellatix.lfvp.login.di.MobileLoginFeatureDependencyFactory
import be.pellatix.lfvp.push.PushDismissedBroadcastReceiver
import be.pellatix.lfvp.push.di.RemoteNotificationServiceDependencyHolder
import be.pellatix.lfvp.trending.api.TrendingDependencyFactory
import be.pellatix.lfvp.tv.channels.AddChannelOnAppInstallReceiver
import be.pellatix.vtmgo.components.designsystem.vtmGoDesignSystemResProvider
import be.pellatix.vtmgo.components.designsystem.vtmGoStyleDictionary
import be.pellatix.vtmgo.components.push.VtmGoRemoteNotificationServiceDependencyHolder
import be.pellatix.vtmgo.di.homeScreenChannelsDependencyHolder
import be.pellatix.vtmgo.di.remoteNotificationDependencyHolder


open class VtmGoApplication : Application(),
    MobileLoginFeatureDependencyFactory.Provider,
    MainDependencyFactory.Provider,
    DesignSystemDependencyFactory.Provider,
    TrendingDependencyFactory.Provider,
    AddChannelOnAppInstallReceiver.DependencyHolder.Provider,
    PushDismissedBroadcastReceiver.DependencyHolder.Provider,
    RemoteNotificationServiceDependencyHolder.Provider {

    /**
     * Built once on first read, so all providers and onCreate share the same graph; Kotlin's
     * default lazy is synchronized, so concurrent first reads from different threads still yield
     * one instance.
     */
    val vtmGoDepGraphBuilder: VtmGoDependencyGraph by lazy {
        VtmGoDependencyGraph(this)
    }

    override val mainDependencyFactory: MainDependencyFactory
        get() = vtmGoDepGraphBuilder.mainDependencyFactory

    override val trendingDependencyFactory: TrendingDependencyFactory
        get() = vtmGoDepGraphBuilder.trendingDependencyFactory

    override fun remoteNotificationDependencyHolder(): VtmGoRemoteNotificationServiceDependencyHolder {
        return trace("remoteNotificationDependencyHolder") {
            vtmGoDepGraphBuilder.remoteNotificationDependencyHolder()
        }
    }

    override fun getDependencyHolder(): AddChannelOnAppInstallReceiver.DependencyHolder =
        vtmGoDepGraphBuilder.homeScreenChannelsDependencyHolder()

    override fun designSystemDependencyFactory(): DesignSystemDependencyFactory {
        return trace("designSystemDependencyFactory") {
            // The blurred bitmap is read from the graph's holder at call time, so each new factory
            // takes whatever bitmap the holder has at that moment.
            DesignSystemDependencyFactory(
                vtmGoDesignSystemResProvider,
                vtmGoStyleDictionary,
                vtmGoDepGraphBuilder.blurredBitmapHolder.blurredBitmap
            )
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Trace main looper messages on debuggable or profileable builds
        val isDebuggable = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        val isProfileable = Build.VERSION.SDK_INT >= 29 && applicationInfo.isProfileableByShell
        // Skipped on API 28 and on builds that are neither debuggable nor profileable; the SDK
        // check before isProfileableByShell is needed because that property exists only from API
        // 29.
        if(Build.VERSION.SDK_INT != 28 && (isDebuggable || isProfileable)){
            Looper.getMainLooper().setMessageLogging(TracingPrinter())
        }

        // Startup actions run in the order the graph returns them, each in a trace section
        // labelled with its toString.
        trace("buildStartupActions") { vtmGoDepGraphBuilder.buildStartupActions() }
            .forEach { startupAction ->
                trace(startupAction.toString()) {
                    startupAction.onApplicationCreated(this)
                }
            }

        registerComponentCallbacks(LogUserActivity.ConfigurationChanges)
        registerActivityLifecycleCallbacks(LogUserActivity.AllActivityLifecycleChanges)
    }

    override fun pushDismissedBroadcastReceiverDependencyHolder(): PushDismissedBroadcastReceiver.DependencyHolder {
        return trace("pushDismissedBroadcastReceiverDependencyHolder") {
            PushDismissedBroadcastReceiver.DependencyHolder(DefaultPushCallbacks(vtmGoDepGraphBuilder.analyticsEventTracker))
        }
    }
}
