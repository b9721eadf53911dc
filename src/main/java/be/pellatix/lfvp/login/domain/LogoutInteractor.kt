package be.pellatix.lfvp.login.domain

import android.content.SharedPreferences

import androidx.activity.ComponentActivity

import be.pellatix.lfvp.login.api.LoginCallbacks

/**
 * Signs the user out on this device: the stored auth data goes, the token store is emptied and
 * the app is told through onLogoutSucceeded.
 */
class LogoutInteractor(
    private val userPrefs: SharedPreferences,
    private val tokenPrefs: Lazy<SharedPreferences>,
    private val callbacks: LoginCallbacks,
) {
    /**
     * apply() updates the in-memory values at once, so both stores are already cleared when
     * onLogoutSucceeded runs. Only the listed user keys are removed from the first store, while
     * the second file is emptied entirely.
     */
    fun performLogoutActions(it: ComponentActivity) {
        val userEditor = userPrefs.edit()
        userEditor.remove("idtoken")
        userEditor.remove("auth_data_token_expired_timestamp")
        userEditor.remove("auth_data_user_name")
        userEditor.remove("auth_data_user_gender")
        userEditor.remove("auth_data_user_birthdate")
        userEditor.remove("auth_data_user_email")
        userEditor.apply()
        val tokenEditor = tokenPrefs.value.edit()
        tokenEditor.clear()
        tokenEditor.apply()
        callbacks.onLogoutSucceeded()
    }
}
