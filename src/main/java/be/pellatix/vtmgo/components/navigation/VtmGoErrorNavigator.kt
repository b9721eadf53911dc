package be.pellatix.vtmgo.components.navigation

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import be.pellatix.lfvp.errorhandling.presentation.ErrorRemoteActionNavigator
import be.pellatix.vtmgo.components.login.defaultRestartToHome

/**
 * Where the error screen's own buttons go: home in a fresh task, or the sign-in route with the
 * address to return to.
 */
class VtmGoErrorNavigator : ErrorRemoteActionNavigator.Navigator {
    override fun restartToHome(activity: FragmentActivity, intentExtra: String?) {
        defaultRestartToHome(activity, intentExtra)
    }

    override fun navigateToLogin(activity: FragmentActivity, navController: NavController, source: String?) {
        navController.navigate(Uri.Builder().path("login").apply { source?.let { appendQueryParameter("context_url", it) } }.build().toString())
    }
}
