package be.pellatix.lfvp.errorhandling.presentation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import be.pellatix.lfvp.login.domain.LogoutInteractor

/**
 * What the error screen hands the button actions it runs itself to: the app's navigation (home,
 * sign-in) and the sign-out.
 */
class ErrorRemoteActionNavigator(
    val navigator: Navigator,
    val logoutHandler: LogoutInteractor,
) {
    interface Navigator {
        fun restartToHome(activity: FragmentActivity, intentExtra: String?)

        fun navigateToLogin(activity: FragmentActivity, navController: NavController, source: String?)
    }
}
