/*
 * Shows a dark-themed login view and hands its outcome back to the calling activity. On success it
 * returns RESULT_OK with the idToken extra. On failure it returns RESULT_CANCELED with an "error"
 * extra. Either way the activity then finishes.
 */
package be.pellatix.lfvp.login.pip.presentation

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import net.pellatix.pipoidcsdk.model.LoginResult

import pipconfig.LoginOptions

import pipui.PipLoginView

import theme.Theme

class PipLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val info = LoginOptions.LoginRequestInfo(Theme.DARK, null)

        setContentView(PipLoginView.create(this, info, ::onLoginResult))
    }

    private fun onLoginResult(result: LoginResult) {
        when (result) {
            is LoginResult.Failure -> showError(result)
            is LoginResult.Success -> onSuccess(result)
        }
    }

    private fun showError(result: LoginResult.Failure) {
        // The error, code and description are joined with ", " into a single message string.
        val msg = listOf(result.error, result.code, result.description).joinToString(", ")
        // This uses the same "error" key that LogoutActivity.handleResult logs when a result is
        // not OK.
        setResult(RESULT_CANCELED, Intent().putExtra("error", msg))
        finish()
    }

    private fun onSuccess(result: LoginResult.Success) {
        val tokenReturnIntent = Intent()
            .putExtra("idToken", result.idToken)
        setResult(RESULT_OK, tokenReturnIntent)
        finish()
    }

}
