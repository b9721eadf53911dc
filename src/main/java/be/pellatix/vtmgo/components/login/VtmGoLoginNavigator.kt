/*
 * Turns login failures into error-screen models and sends a finished login back to the main
 * activity. navigateToError picks the title, icon and buttons from the LoginError subtype, reads
 * its strings through the provider's context, and hands the model to errorDataHandler, which does
 * the navigation. restartToHome calls the top-level defaultRestartToHome, which
 * DefaultVtmGoNavigator also uses.
 */
package be.pellatix.vtmgo.components.login

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler
import be.pellatix.lfvp.login.api.LoginNavigator
import be.pellatix.lfvp.login.domain.LoginError
import be.pellatix.vtmgo.R
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.copy.R as CopyR
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider

/**
 * Where the login screens go: a failed login to the error screen, a finished one home.
 */
internal class VtmGoLoginNavigator(
    private val provider: VtmGoErrorResourceProvider,
    private val errorDataHandler: ErrorDataHandler,
) : LoginNavigator {

    /**
     * Builds one ErrorViewData from loginError and passes it on, and a null message becomes an
     * empty body text. The when has no else, so a new LoginError subtype stops compiling here
     * until it gets its own branch.
     */
    override fun navigateToError(
        activity: FragmentActivity,
        navController: NavController,
        loginError: LoginError,
        message: String?,
    ) {
        // All three models share the icon and take their strings from this context; only
        // IdTokenValidation takes its title from the provider instead of the generic error title.
        val context = provider.context
        // Only FetchQrFailed offers a retry. The other errors leave only the way back home, which
        // is a primary button for an id token problem.
        val data = when (loginError) {
            is LoginError.FetchQrFailed -> ErrorViewData(
                context.getString(CopyR.string.error_generic_title),
                message.orEmpty(),
                R.drawable.ic_info_legacy,
                buttons = listOf(
                    ErrorViewData.Button(
                        context.getString(CopyR.string.try_again),
                        ErrorViewData.Button.Type.Secondary,
                        "login_retry",
                    ),
                    ErrorViewData.Button(
                        provider.genericSecondaryButton,
                        ErrorViewData.Button.Type.Secondary,
                        "login_back_to_homescreen",
                    ),
                ),
            )
            is LoginError.TokenExchangeFailed -> ErrorViewData(
                context.getString(CopyR.string.error_generic_title),
                message.orEmpty(),
                R.drawable.ic_info_legacy,
                buttons = listOf(
                    ErrorViewData.Button(
                        provider.genericSecondaryButton,
                        ErrorViewData.Button.Type.Secondary,
                        "login_back_to_homescreen",
                    ),
                ),
            )
            is LoginError.IdTokenValidation -> ErrorViewData(
                provider.idTokenOutOfSync,
                message.orEmpty(),
                R.drawable.ic_info_legacy,
                buttons = listOf(
                    ErrorViewData.Button(
                        provider.genericSecondaryButton,
                        ErrorViewData.Button.Type.Primary,
                        "login_back_to_homescreen",
                    ),
                ),
            )
        }
        // The cast throws ClassCastException if the NavController passed in is not a
        // NavHostController, so callers must pass the host controller.
        errorDataHandler.handleErrorData(activity, navController as NavHostController, data)
    }

    /**
     * Uses the same top-level restart as DefaultVtmGoNavigator, so both relaunch home the same
     * way.
     */
    override fun restartToHome(activity: FragmentActivity, intentExtra: String?) {
        defaultRestartToHome(activity, intentExtra)
    }
}

/**
 * Starts the main activity afresh in a new task (the restart flags), with [contextUrl], where the
 * user was headed, as its data.
 */
fun defaultRestartToHome(activity: FragmentActivity, contextUrl: String?) {
    // NEW_TASK together with CLEAR_TASK finishes the activities of the existing task, so the back
    // stack holds only the new main activity.
    val intent = Intent(activity, VtmGoMainActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    // A null contextUrl leaves the intent data unset. Otherwise the string is parsed as it is, and
    // Uri.parse does not validate it.
    contextUrl?.let { intent.data = Uri.parse(it) }
    activity.startActivity(intent)
}
