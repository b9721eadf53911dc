package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.login.presentation.MobileLoginFragment

/**
 * The sign-in screen; "context_url" is where the app goes once signed in.
 */
fun NavGraphBuilder.addLoginRoute(isTv: Boolean) {
    if (!isTv) {
        fragment<MobileLoginFragment>("login?context_url={context_url}") {
            argument("context_url") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        }
    }
}
