package be.pellatix.lfvp.features.limit.account.sharing

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler
import be.pellatix.lfvp.login.domain.LogoutInteractor
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator

/**
 * What the account-sharing wizards hand back to the app: their screens' events, the end of the
 * flow (the TV start-up sequence waits for it) and their errors.
 */
class AccountSharingCallbacks(
    val analyticsEventTracker: FirebaseAnalyticsEventTracker,
    private val awaiter: LimitAccountSharingAwaiter,
    private val errorDataHandler: ErrorDataHandler,
    val navigator: VtmGoNavigator,
    private val logoutInteractor: LogoutInteractor,
) {
    /**
     * The guard leaves an already completed deferred untouched, so repeat calls are no-ops.
     */
    fun onComplete() {
        if (!awaiter.deferred.isCompleted) {
            awaiter.deferred.complete(Unit)
        }
    }

    suspend fun onError(activity: FragmentActivity, controller: NavHostController, error: LfvpError) {
        errorDataHandler.handleLfvpError(activity, controller, error,
            "be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment#UNIQUE_ERROR_TAG")
    }

    /**
     * Signs the user out on this device and starts the app again at its home screen.
     */
    fun onLogout(activity: FragmentActivity) {
        logoutInteractor.performLogoutActions(activity)
        navigator.restartToHome(activity, null)
    }
}
