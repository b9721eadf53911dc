/*
 * Shows a full-screen error built from a HandlerError passed in the launch intent. The view model
 * turns that error into a screen state (icon, title, messages, buttons) and an action signal. The
 * activity renders the state and maps each button's ErrorScreenAction to a navigation step, to a
 * result for the caller, or to both. Build intents with IntentFactory so that the error extra is
 * present.
 */
package be.pellatix.lfvp.errorhandling.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import auth.AuthNavigator

import be.pellatix.lfvp.errorhandling.databinding.ErrorActivityBinding

import be.pellatix.lfvp.errorhandling.R

import navigation.Navigator

import org.koin.android.ext.android.inject

import tracking.ErrorTracker

import viewmodel.ErrorViewModel

class ErrorActivity : AppCompatActivity() {

    private val firstService: ErrorTracker by inject()

    private val dialogHelper: AuthNavigator by inject()

    /**
     * Read lazily on first use, which happens in onCreate. The cast needs the extra to be a
     * HandlerError, which IntentFactory provides.
     */
    private val errorData: HandlerError by lazy {
        intent.getParcelableExtra<Parcelable>(EXTRA_ERROR_DATA) as HandlerError
    }
    private val viewModel: ErrorViewModel by inject()
    private val navigator: Navigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.error_activity, null, false)
            ?: throw NullPointerException("rootView")
        val errorView = view as ErrorView
        val binding = ErrorActivityBinding(errorView, errorView)
        setContentView(binding.rootView)

        firstService.track(this)

        // Every action except GoToPlaystore finishes the activity. Only HandleWithCallback sets a
        // result, so the other actions leave the default RESULT_CANCELED.
        binding.errorView.clicks = { action ->
            when (action) {
                ErrorScreenAction.LogOut -> {
                    navigator.performLogout(this)
                    finish()
                }

                is ErrorScreenAction.HandleWithCallback -> {
                    // Returns the chosen action to the launching screen under EXTRA_RESULT_ACTION,
                    // with RESULT_OK.
                    Intent().apply {
                        putExtra(EXTRA_RESULT_ACTION, action)
                    }.also { setResult(Activity.RESULT_OK, it) }
                    finish()
                }

                ErrorScreenAction.GoToPlaystore ->
                    navigator.openPlayStoreForUpdate(this)

                ErrorScreenAction.Restart -> {
                    navigator.performRestart()
                    finish()
                }

                ErrorScreenAction.Login -> {
                    navigator.performLogin(this)
                    finish()
                }
            }
        }

        viewModel.viewModel.observe(this) { state ->
            with(binding.errorView) {
                this.binding.imageview.isVisible = state.icon != null
                state.icon?.let { this.binding.imageview.setImageResource(it) }

                this.binding.title.text = state.title
                this.binding.message.apply {
                    isVisible = state.message != null
                    text = state.message
                }
                this.binding.subMessage.apply {
                    isVisible = state.subMessage != null
                    text = state.subMessage
                }

                // The primary button is always added and takes focus. The secondary button appears
                // only when the state supplies one.
                addButton(state.primaryButton) { clicks(it) }
                    .requestFocus()

                if (state.secondaryButton != null) {
                    addButton(state.secondaryButton) { clicks(it) }
                }
            }
        }

        // The emitted value is ignored, and any action triggers the auth navigator.
        viewModel.action.observe(this) {
            dialogHelper.navigate(this, false)
        }

        // Runs last, after the click handler and both observers are attached, so that whatever it
        // produces is rendered and acted on.
        viewModel.handleError(errorData)
    }

    /**
     * Back presses are ignored, so the screen closes only through a button action.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // noop
    }

    object IntentFactory {
        fun createIntent(context: ComponentActivity, handlerError: HandlerError) =
            Intent(context, ErrorActivity::class.java).apply {
                putExtra(EXTRA_ERROR_DATA, handlerError)
            }
    }

    companion object {
        private const val EXTRA_ERROR_DATA = "extra_error_data"
        private const val EXTRA_RESULT_ACTION = "result_extra_action"

        /**
         * Equals the result an activity reports when it finishes without calling setResult.
         */
        const val defaultCode = Activity.RESULT_CANCELED
    }
}
