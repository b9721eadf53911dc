package be.pellatix.lfvp.common.auth

import android.content.SharedPreferences

import be.pellatix.lfvp.login.domain.AuthData

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import timber.log.Timber

/**
 * Keeps the signed-in user's tokens and user info in the app's preferences, as JSON.
 */
class AuthDataStore(private val prefs: SharedPreferences) {
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(AuthData::class.java)

    /**
     * Null when nobody is signed in, or when the stored data can't be read any more.
     */
    fun loadAuthData(): AuthData? = prefs.getString(AUTH_DATA_KEY, null)?.let { json ->
        runCatching { adapter.fromJson(json) }
            .onFailure { Timber.e(it, "Could not read the stored auth data") }
            .getOrNull()
    }

    /**
     * Storing null signs the user out.
     */
    fun storeAuthData(authData: AuthData?) {
        prefs.edit().putString(AUTH_DATA_KEY, authData?.let(adapter::toJson)).apply()
    }

    private companion object {
        const val AUTH_DATA_KEY = "AUTH_DATA"
    }
}
