/*
 * Runs the logout flow. onCreate asks the AuthNavigator to start logout for a result under
 * REQUEST_CODE_LOGOUT, passing whether the device is a TV. When that result arrives, handleResult
 * logs any failure, reads the restart flag from the launching intent and reports it to
 * LogoutViewModel. The view model's action LiveData then makes the activity either finish or
 * restart the app. All collaborators come from the application's
 * LoginFeatureDependencyFactory.Provider.
 */
package be.pellatix.lfvp.login.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import activityresult.ActivityResultHandler

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import auth.AuthNavigator

import be.pellatix.lfvp.login.R
import be.pellatix.lfvp.login.di.LoginFeatureDependencyFactory
import be.pellatix.lfvp.login.di.LoginViewModelFactory

import device.DeviceType

import logout.LogoutAction
import logout.LogoutViewModel

import navigation.AppNavigator

import timber.log.Timber

/**
 * activity coordinating the logout flow
 */
public class LogoutActivity : AppCompatActivity(), ActivityResultHandler {

    /**
     * The view model is built through LoginViewModelFactory from the feature's view-model
     * dependencies, and the viewModels delegate keeps it across configuration changes.
     */
    private val viewModel: LogoutViewModel by viewModels {
        viewModelFactory {
            initializer { LoginViewModelFactory.createLogoutViewModel(dependencies.viewModelDependencies()) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the TV case matters here, because the when result is compared with DeviceType.TV.
        // For example, a non-TV device with a smallest width of 720dp gives TABLET_SW600, which
        // passes false.
        authNavigator.startLogout(
            this,
            REQUEST_CODE_LOGOUT,
            when {
                resources.getBoolean(R.bool.is_tv) -> DeviceType.TV
                resources.configuration.smallestScreenWidthDp >= 600 -> DeviceType.TABLET_SW600
                else -> DeviceType.PHONE
            } == DeviceType.TV
        )
        // The observer is bound to this activity's lifecycle, so actions are delivered only while
        // it is started.
        viewModel.action.observe(this, ::onAction)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes fall through to the default handling.
        if (!handleResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onAction(action: LogoutAction) {
        when (action) {
            is LogoutAction.Finish -> finish()
            LogoutAction.Restart -> navigator.restartApp(this, null)
        }
    }

    public override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        when (requestCode) {
            REQUEST_CODE_LOGOUT -> {
                if (resultCode != RESULT_OK) {
                    // A non-OK result is logged with the "error" extra as its message, or an empty
                    // message if data or the extra is missing, and logout still completes.
                    Timber.e(RuntimeException(data?.getStringExtra("error") ?: ""))
                }
                // This reads the intent that launched this activity, not the result data, and
                // defaults to restarting.
                val restartWhenDone = intent.getBooleanExtra(
                    "extra_restart_when_done",
                    true
                )
                viewModel.onLogoutFinished(restartWhenDone)
                // Returning true tells onActivityResult that the result was consumed.
                true
            }
            else -> false
        }

    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }

    override fun activityContext(): Context = this

    /**
     * Each access goes back to the lazily resolved dependency factory.
     */
    private val authNavigator: AuthNavigator
        get() = dependencies.authNavigator()

    private val navigator: AppNavigator
        get() = dependencies.appNavigator()

    private val dependencies: LoginFeatureDependencyFactory by lazy { resolveDependencies(this) }

    public companion object {
        /**
         * handleResult matches on this code to recognise the logout result.
         */
        private const val REQUEST_CODE_LOGOUT = 6583

        private fun resolveDependencies(activity: LogoutActivity): LoginFeatureDependencyFactory =
            (activity.application as LoginFeatureDependencyFactory.Provider)
                .loginFeatureDependencyFactory()

        /**
         * The flag is stored under the key that handleResult reads once logout returns.
         */
        public fun createIntent(context: Context, restartWhenDone: Boolean): Intent =
            Intent(context, LogoutActivity::class.java).putExtra(
                "extra_restart_when_done",
                restartWhenDone
            )
    }

}
