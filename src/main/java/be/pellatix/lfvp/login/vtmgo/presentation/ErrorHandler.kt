/*
 * Reports a failed login to the caller by putting the failure's error into the result intent,
 * marking the result cancelled and closing the activity.
 */
package be.pellatix.lfvp.login.vtmgo.presentation

import android.app.Activity
import android.content.Intent
import net.pellatix.pipoidcsdk.client.LoginResult

class ErrorHandler(
    private val activity: PipLoginActivity
) : (LoginResult.LoginFailure) -> Unit {

    override fun invoke(value: LoginResult.LoginFailure) {
        val intent = Intent().apply {
            putExtra("EXTRA_ERROR", value.error)
        }
        // The result is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_CANCELED, intent)
        activity.finish()
    }
}
