/*
 * Reports a successful login to the caller by putting the ID token into the result intent, marking
 * the result OK and closing the activity.
 */
package be.pellatix.lfvp.login.vtmgo.presentation

import android.app.Activity
import android.content.Intent
import net.pellatix.pipoidcsdk.client.LoginResult

class SuccessHandler(
    private val activity: PipLoginActivity
) : (LoginResult.Success) -> Unit {

    override fun invoke(value: LoginResult.Success) {
        val intent = Intent().apply {
            putExtra("EXTRA_ID_TOKEN", value.idToken)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
