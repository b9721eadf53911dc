package be.pellatix.vtmgo.features.details

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.app.common.R as CommonR
import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.lfvp.details.presentation.TvodCallbacks
import be.pellatix.vtmgo.VtmGoApplication
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator
import java.lang.ref.WeakReference

/**
 * The buy-or-rent dialog's answers in the app's window: the chosen offer's web page opens in the
 * browser (renting and buying happen on the web) and the dialog closes; closing it goes back to the
 * page below.
 */
class VtmGoTvodCallbacks(
    override val processor: FirebaseAnalyticsEventTracker,
    private val navigator: VtmGoNavigator,
) : TvodCallbacks {

    override fun onConfirmPurchase(url: String, isAddedToMyList: Boolean) = openOffer(url)

    override fun onConfirmRental(url: String, isAddedToMyList: Boolean) = openOffer(url)

    override fun onDismiss() {
        withController { _, controller -> controller.popBackStack() }
    }

    private fun openOffer(url: String) = withController { activity, controller ->
        controller.popBackStack()
        navigator.openUrlExternally(activity, controller, url)
    }

    private fun withController(block: (FragmentActivity, NavHostController) -> Unit) {
        val activity = ResumedActivity.activity.get() ?: return
        val host = activity.supportFragmentManager.findFragmentById(CommonR.id.main_activity_nav_host_container_fragment) as? NavHostFragment
            ?: return
        block(activity, host.navController as NavHostController)
    }
}

/**
 * The app's activity in front, from the app's start, for the dialogs' answers that navigate in its window.
 */
object ResumedActivity : StartupAction, Application.ActivityLifecycleCallbacks {
    var activity = WeakReference<FragmentActivity>(null)
        private set

    override fun onApplicationCreated(application: VtmGoApplication) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        (activity as? FragmentActivity)?.let { this.activity = WeakReference(it) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity.get() === activity) this.activity = WeakReference(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
