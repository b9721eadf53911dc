package be.pellatix.vtmgo

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.lfvp.app.common.R as CommonR
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Starts VtmGoMainActivity (from [intent] if given) and runs it until its route holds [until]: by default, past start-up. */
fun startMainActivity(intent: Intent? = null, until: (String) -> Boolean = { !it.startsWith("startup") }): Pair<ActivityController<VtmGoMainActivity>, NavHostFragment> {
    val controller = Robolectric.buildActivity(VtmGoMainActivity::class.java, intent).setup()
    val host = controller.get().supportFragmentManager.findFragmentById(CommonR.id.main_activity_nav_host_container_fragment) as NavHostFragment
    waitFor { host.navController.currentDestination?.route?.let(until) == true }
    return controller to host
}
