/*
 * Shows a full-screen error chosen from the launching intent, which carries an Error value, a
 * Throwable or an APIErrorCode under one of three extras. onCreate maps the extra to a screen, and
 * each screen fills a GenericErrorView with ErrorData and a listener that decides what its buttons
 * do. The view must be inflated before any screen is shown, because every screen reads the
 * lateinit binding. The listeners defined here finish the activity after clearing the handler's
 * error, setting a result, logging out or navigating to login.
 */
package be.pellatix.vtmgo.common.presentation.error

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import be.pellatix.vtmgo.common.domain.error.SilentException
import be.pellatix.vtmgo.common.domain.error.SilentHttpException
import be.pellatix.vtmgo.common.domain.error.UserAbroadException
import be.pellatix.vtmgo.common.R
import be.pellatix.vtmgo.common.databinding.ErrorActivityBinding
import di.ScopeProvider
import errorhandling.ErrorHandler
import errors.APIErrorCode
import errors.ErrorSettings
import errors.ForceUpdateListener
import errorui.Error
import errorui.ErrorAction
import errorui.ErrorIcon
import errorui.GeoblockedListener
import logging.ErrorLogger
import navigation.AuthNavigator
import retrofit2.HttpException
import tracking.ErrorTracker
import java.net.UnknownHostException

class ErrorActivity : AppCompatActivity() {

    /**
     * Each dependency is fetched from this activity's ScopeProvider scope on first use, so nothing
     * is resolved until onCreate or a button click needs it.
     */
    private val errorHandler: ErrorHandler by lazy { ScopeProvider.getScope(this).get(null, ErrorHandler::class, null) }
    private val errorTracker: ErrorTracker by lazy { ScopeProvider.getScope(this).get(null, ErrorTracker::class, null) }
    private val errorSettings: ErrorSettings by lazy { ScopeProvider.getScope(this).get(null, ErrorSettings::class, null) }
    private val authNavigator: AuthNavigator by lazy { ScopeProvider.getScope(this).get(null, AuthNavigator::class, null) }

    private lateinit var binding: ErrorActivityBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        errorTracker.track(this)
        when {
            // The extras are checked in this order, so when an intent carries more than one, only
            // the first match is handled.
            intent.hasExtra("extra_error_data") -> {
                // An Error is not logged; only FORCE_UPDATE and OFFLINE fill the view, and any
                // other value leaves it inflated with no ErrorData or listener set.
                val error = intent.getSerializableExtra("extra_error_data") as Error
                inflateView()
                error.handle()
            }
            intent.hasExtra("extra_throwable_error_data") -> {
                val throwable = intent.getSerializableExtra("extra_throwable_error_data") as Throwable
                // Every throwable is logged here, including silent ones that close the screen
                // without showing anything.
                ErrorLogger.logError(throwable, "An error occurred: ${throwable.message}")
                if (throwable is SilentException || throwable is SilentHttpException) {
                    // Silent failures clear the handler's error and close the activity without
                    // inflating a view.
                    errorHandler.setError(null)
                    finish()
                } else {
                    // Inflating first is required because every branch below reads binding, which
                    // would otherwise be uninitialized.
                    inflateView()
                    when (throwable) {
                        is UnknownHostException -> {
                            Error.OFFLINE.handle()
                        }
                        is UserAbroadException -> {
                            (binding.root as GenericErrorView).apply {
                                data = ErrorData(
                                    icon = ErrorIcon.GEOBLOCKED_ERROR,
                                    title = R.string.error_geoblocked_title,
                                    subtitle = R.string.error_geoblocked_subtitle,
                                    primaryButton = R.string.ok_btn_txt
                                )
                                listener = GeoblockedListener(this@ErrorActivity)
                            }
                        }
                        is HttpException -> {
                            // HTTP failures are routed by status code and skip
                            // APIErrorCode.handle, so their only log entry is the logError call
                            // above.
                            throwable.handle()
                        }
                        else -> showGeneralError()
                    }
                }
            }
            // APIErrorCode.handle inflates the view itself; with none of the three extras,
            // APIErrorCode.UNKNOWN takes that path and, matching none of the three named codes,
            // shows the general error.
            intent.hasExtra("extra_api_error_data") -> {
                (intent.getSerializableExtra("extra_api_error_data") as APIErrorCode).handle()
            }
            else -> APIErrorCode.UNKNOWN.handle()
        }
    }

    private fun Error.handle() {
        when (this) {
            Error.FORCE_UPDATE -> showForceUpdateError()
            Error.OFFLINE -> showOfflineError()
            else -> {}
        }
    }

    /**
     * For example, a status equal to APIErrorCode.UNAUTHORISED.code logs the user out and offers
     * login, while a status matching none of the three codes falls back to the general error.
     */
    private fun HttpException.handle() {
        when {
            code() == APIErrorCode.API_TOO_LOW.code -> showForceUpdateError()
            code() == APIErrorCode.PAYMENT_REQUIRED.code -> showPaymentRequiredError()
            code() == APIErrorCode.UNAUTHORISED.code -> showUnauthorisedError()
            else -> showGeneralError()
        }
    }

    private fun APIErrorCode.handle() {
        // The message joins the numeric code and the constant name and is logged as a new
        // Exception, so every API code reaching this screen is recorded.
        val errorMessage = "An error occurred: $code = $this"
        ErrorLogger.logException(Exception(errorMessage))
        inflateView()
        when (this) {
            APIErrorCode.PAYMENT_REQUIRED -> showPaymentRequiredError()
            APIErrorCode.API_TOO_LOW -> showForceUpdateError()
            APIErrorCode.UNAUTHORISED -> showUnauthorisedError()
            else -> showGeneralError()
        }
    }

    private fun inflateView() {
        // Inflated without a parent so the view becomes the whole content; the cast below fails if
        // the layout root is not a GenericErrorView.
        val rootView = layoutInflater.inflate(R.layout.generic_error_dialog, null, false)
            ?: throw NullPointerException("rootView")
        (rootView as GenericErrorView).also {
            binding = ErrorActivityBinding(it, it)
            setContentView(it)
        }
    }

    private fun showGeneralError() {
        (binding.root as GenericErrorView).apply {
            data = ErrorData(
                icon = ErrorIcon.GENERAL_ERROR,
                title = R.string.error_fragment_header_title,
                primaryButton = R.string.error_close_btn_txt,
            )
            listener = object : GenericErrorView.Listener {
                // ErrorData leaves the secondary button at NO_VALUE, so the view keeps it hidden
                // and this no-op is never reached through it.
                override fun onSecondaryClicked() {}

                override fun onPrimaryClicked() {
                    errorHandler.setError(null)
                    finish()
                }
            }
        }
    }

    private fun showOfflineError() {
        (binding.root as GenericErrorView).apply {
            // The offline-mode button appears only when offline mode is available; otherwise
            // NO_VALUE makes GenericErrorView hide it.
            data = ErrorData(
                icon = ErrorIcon.NO_WIFI,
                title = R.string.network_error_fragment_header_title,
                subtitle = R.string.network_error_desc,
                primaryButton = R.string.error_btn_txt,
                secondaryButton =  if (errorSettings.offlineMode.isAvailable()) {
                    R.string.network_error_fragment_offline_action
                } else {
                    NO_VALUE
                },
            )
            // Both buttons return RESULT_OK and differ only in the ErrorAction under
            // result_extra_action for the caller to read; this screen does not clear the handler's
            // error.
            listener = object : GenericErrorView.Listener {
                override fun onSecondaryClicked() {
                    setResult(
                        RESULT_OK,
                        Intent().apply { putExtra("result_extra_action", ErrorAction.GO_TO_OFFLINE_MODE) },
                    )
                    finish()
                }

                override fun onPrimaryClicked() {
                    setResult(
                        RESULT_OK,
                        Intent().apply { putExtra("result_extra_action", ErrorAction.RELOAD_DATA) },
                    )
                    finish()
                }
            }
        }
    }

    private fun showForceUpdateError() {
        (binding.root as GenericErrorView).apply {
            // No icon is given, so it falls back to ErrorIcon.NO_ICON, and the app version fills
            // the error code line, which also gets a long-click listener.
            data = ErrorData(
                title = R.string.forced_update_title,
                subtitle = R.string.forced_update_message,
                primaryButton = R.string.forced_update_button,
                errorCode = errorSettings.appInfo.getVersion(),
            )
            listener = ForceUpdateListener(this@ErrorActivity)
        }
    }

    private fun showPaymentRequiredError() {
        (binding.root as GenericErrorView).apply {
            data = ErrorData(
                title = R.string.error_need_payment_title,
                subtitle = R.string.error_need_payment_message,
                primaryButton = R.string.error_need_payment_secondary_button,
            )
            listener = object : GenericErrorView.Listener {
                override fun onSecondaryClicked() {}

                override fun onPrimaryClicked() {
                    // Logout happens only when the user presses the button, whereas
                    // showUnauthorisedError logs out before showing anything.
                    authNavigator.logout(this@ErrorActivity, true)
                    finish()
                }
            }
        }
    }

    private fun showUnauthorisedError() {
        // The session is logged out as soon as this screen is chosen, with false as the second
        // argument; the button then only navigates to login.
        authNavigator.logout(this, false)
        (binding.root as GenericErrorView).apply {
            data = ErrorData(
                icon = ErrorIcon.GENERAL_ERROR,
                title = R.string.error_unauthorized_title,
                subtitle = R.string.error_unauthorized_message,
                primaryButton = R.string.error_unauthorized_primary_button,
            )
            listener = object : GenericErrorView.Listener {
                override fun onSecondaryClicked() {}

                override fun onPrimaryClicked() {
                    authNavigator.navigateToLogin(this@ErrorActivity, null)
                    finish()
                }
            }
        }
    }
}

/** Resource id meaning "nothing to show". */
const val NO_VALUE = 0
