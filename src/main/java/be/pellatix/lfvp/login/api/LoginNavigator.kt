package be.pellatix.lfvp.login.api

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

import be.pellatix.lfvp.login.domain.LoginError

/**
 * Where the login screens go: the error screen for a failed login (the tag routes the error
 * screen's buttons back to the caller) and home once logged in.
 */
interface LoginNavigator {
    fun navigateToError(
        activity: FragmentActivity,
        navController: NavController,
        loginError: LoginError,
        message: String?,
    )

    fun restartToHome(activity: FragmentActivity, intentExtra: String?)
}
