/*
 * Holds two logging callbacks that write each event to Timber at info level. One handles
 * configuration changes and low memory, and the other handles every activity lifecycle step,
 * naming the activity by its class's simple name. Both are singletons that only log, and they hear
 * nothing until they are registered with the application.
 */
package be.pellatix.lfvp.common

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle
import timber.log.Timber

/**
 * Logs what the user does with the app: configuration changes (rotation, locale, night mode) and
 * the lifecycle of every activity, so a crash report's log shows the steps before it.
 */
object LogUserActivity {

    object ConfigurationChanges : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            Timber.i("Configuration changed: %s", newConfig)
        }

        override fun onLowMemory() {
            Timber.i("Low memory")
        }
    }

    object AllActivityLifecycleChanges : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // A saved-state bundle means the activity is being rebuilt, for example after
            // rotation, so this logs "recreated" instead of "created".
            log(activity, if (savedInstanceState == null) "created" else "recreated")
        }

        override fun onActivityStarted(activity: Activity) = log(activity, "started")

        override fun onActivityResumed(activity: Activity) = log(activity, "resumed")

        override fun onActivityPaused(activity: Activity) = log(activity, "paused")

        override fun onActivityStopped(activity: Activity) = log(activity, "stopped")

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = log(activity, "saving state")

        override fun onActivityDestroyed(activity: Activity) = log(activity, "destroyed")

        private fun log(activity: Activity, change: String) {
            Timber.i("%s %s", activity.javaClass.simpleName, change)
        }
    }
}
