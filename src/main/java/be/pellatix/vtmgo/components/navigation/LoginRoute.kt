package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.login.presentation.MobileLoginFragment
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionDialogFragment
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionFragment
import be.pellatix.lfvp.login.presentation.qr.QrLoginFragment

/**
 * The sign-in screen (on TV the device login); "context_url" is where the app goes once signed in.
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
    } else {
        fragment<QrLoginFragment>("login?context_url={context_url}") {
            argument("context_url") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        }
    }
}

/**
 * The log-in persuasion, as a page and as a dialog; "loginPersuasionArgs" is where the sign-in comes back to.
 */
fun NavGraphBuilder.addLoginPersuasionRoute() {
    fragment<LoginPersuasionFragment>("login_persuasion?loginPersuasionArgs={loginPersuasionArgs}") {
        argument("loginPersuasionArgs") {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }
    }
    dialog<LoginPersuasionDialogFragment>("login_persuasion_dialog?loginPersuasionArgs={loginPersuasionArgs}") {
        argument("loginPersuasionArgs") {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }
    }
}
