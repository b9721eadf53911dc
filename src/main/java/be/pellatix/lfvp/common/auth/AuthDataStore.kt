/*
 * Saves, loads and removes the signed-in user's auth data, one SharedPreferences key per field.
 * Store and clear each go through one editor with apply, so all fields change together in memory
 * and reach disk in the background. Loading rebuilds AuthData only when the token key is present.
 */
package be.pellatix.lfvp.common.auth

import android.content.SharedPreferences

import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo

/**
 * Keeps the signed-in account's LFVP token, its expiry and the user's details in preferences.
 * Without a stored token there is no auth data.
 */
class AuthDataStore(private val prefs: SharedPreferences) {

    fun loadAuthData(): AuthData? {
        // Only the token decides presence; missing other fields give defaults: expiry 0, birth
        // date -1, and null email and first name.
        val token = prefs.getString(KEY_TOKEN, null) ?: return null
        return AuthData(
            lfvpToken = token,
            expiredTimestamp = prefs.getLong(KEY_EXPIRY, 0L),
            userInfo = UserInfo(
                email = prefs.getString(KEY_EMAIL, null),
                firstName = prefs.getString(KEY_FIRST_NAME, null),
                birthDate = prefs.getLong(KEY_BIRTH_DATE, -1L),
                gender = prefs.getString(KEY_GENDER, null)
                    ?.let { name -> UserInfo.Gender.entries.firstOrNull { it.name == name } }
                    ?: UserInfo.Gender.UNDEFINED,
            ),
        )
    }

    fun storeAuthData(authData: AuthData) {
        prefs.edit()
            .putString(KEY_TOKEN, authData.lfvpToken)
            .putLong(KEY_EXPIRY, authData.expiredTimestamp)
            .putString(KEY_EMAIL, authData.userInfo.email)
            .putString(KEY_FIRST_NAME, authData.userInfo.firstName)
            .putLong(KEY_BIRTH_DATE, authData.userInfo.birthDate)
            .putString(KEY_GENDER, authData.userInfo.gender.name)
            .apply()
    }

    fun clearAuthData() {
        prefs.edit()
            .remove(KEY_TOKEN)
            .remove(KEY_EXPIRY)
            .remove(KEY_EMAIL)
            .remove(KEY_FIRST_NAME)
            .remove(KEY_BIRTH_DATE)
            .remove(KEY_GENDER)
            .apply()
    }

    private companion object {
        /**
         * These strings are the keys already on disk, so changing one makes the stored value for
         * that field unreadable.
         */
        const val KEY_TOKEN = "idtoken"
        const val KEY_EXPIRY = "auth_data_token_expired_timestamp"
        const val KEY_EMAIL = "auth_data_user_email"
        const val KEY_FIRST_NAME = "auth_data_user_name"
        const val KEY_BIRTH_DATE = "auth_data_user_birthdate"
        const val KEY_GENDER = "auth_data_user_gender"
    }
}
