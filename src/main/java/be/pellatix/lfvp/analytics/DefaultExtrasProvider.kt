/*
 * Builds the default extras each analytics event starts from, gathered again on every call: app
 * zone, Unix time in seconds, whether the device is a TV, connectivity, account and profile ids,
 * login state, device id and three hashed user fields. The hashes come from the stored auth data
 * and, once in preferences, are read back from there without the auth data being checked again.
 */
package be.pellatix.lfvp.analytics

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import be.pellatix.lfvp.analytics.gen.DefaultExtras
import be.pellatix.lfvp.analytics.gen.PlatformZone
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.getSha256
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.login.api.LoginDeviceRegistrationInfoProvider
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Gives every analytics event its default extras. The hashed user fields are cached in
 * [preferences]; [firstNameCleanup] removes characters from the first name before hashing and
 * [birthdayFormat] formats the birth date before hashing.
 */
class DefaultExtrasProvider(
    private val context: Context,
    private val appModeManager: DefaultAppModeManager,
    private val authenticationRepository: DefaultAuthenticationRepository,
    private val connectivityManager: Lazy<ConnectivityManager>,
    private val preferences: SharedPreferences,
    private val deviceInfoProvider: LoginDeviceRegistrationInfoProvider,
    private val firstNameCleanup: Lazy<Regex>,
    private val birthdayFormat: Lazy<DateFormat>,
) {

    fun provideDefaultExtras(): DefaultExtras {
        // Kids zone mode tags every event with the KIDS zone; any other mode is MAIN.
        val platformZone = if (appModeManager.isKidsZone) {
            PlatformZone.KIDS
        } else {
            PlatformZone.MAIN
        }
        // Whole seconds since the epoch; integer division drops the milliseconds, so 1700000000999
        // ms becomes 1700000000.
        val epochTimestamp = System.currentTimeMillis() / 1000L

        // The form factor is compared with TV right away, so only the is_tv resource decides: a
        // tablet of 600 dp or more and a phone both give false.
        val isTv = if (context.resources.getBoolean(R.bool.is_tv)) {
            FormFactorType.TV
        } else {
            if (context.resources.configuration.smallestScreenWidthDp >= 600) {
                FormFactorType.TABLET_SW600
            } else {
                FormFactorType.PHONE
            }
        } == FormFactorType.TV

        // Reading the lazy value creates the connectivity manager on the first call only.
        val connectivityManager = connectivityManager.value
        val networkInfo = connectivityManager.activeNetworkInfo
        // No active network info counts as offline, the same as a network that is not connected.
        val isOffline = !(if (networkInfo != null) networkInfo.isConnected else false)

        val accountId = authenticationRepository.getAccountId()
        val profileId = appModeManager.loadSelectedProfile()?.id
        // The profile's inner id, or null when no profile is selected.
        val id = if (profileId != null) {
            profileId.id
        } else {
            null
        }
        val isUserAuthenticated = authenticationRepository.isUserAuthenticated()

        // Hashed e-mail, cached in preferences
        // Each hashed value is computed once and cached in preferences. If its source is missing
        // or hashing returns null, nothing is cached, so the next call tries again.
        var hashedEmail = preferences.getString("hashed_email", null)
        if (hashedEmail == null) {
            // Each of the three blocks loads the auth data on its own, and only when its hash is
            // not yet in preferences.
            val authData = authenticationRepository.dataStore.loadAuthData()
            val email = if (authData != null) authData.userInfo.email else null
            if (email != null) {
                val normalizedEmail = email.trim().lowercase(Locale.ROOT)
                hashedEmail = getSha256(normalizedEmail)
                if (hashedEmail != null) {
                    val editor = preferences.edit()
                    editor.putString("hashed_email", hashedEmail)
                    editor.apply()
                } else {
                    hashedEmail = null
                }
            } else {
                hashedEmail = null
            }
        }

        // Hashed first name, cached in preferences
        var hashedFirstName = preferences.getString("hashed_first_name", null)
        if (hashedFirstName == null) {
            val authData = authenticationRepository.dataStore.loadAuthData()
            val firstName = if (authData != null) authData.userInfo.firstName else null
            if (firstName != null) {
                // Every match of the cleanup regex is removed before the name is lowercased and
                // hashed.
                val cleanedFirstName = firstNameCleanup.value.replace(firstName, "")
                hashedFirstName = getSha256(cleanedFirstName.lowercase(Locale.ROOT))
                if (hashedFirstName != null) {
                    val editor = preferences.edit()
                    editor.putString("hashed_first_name", hashedFirstName)
                    editor.apply()
                } else {
                    hashedFirstName = null
                }
            } else {
                hashedFirstName = null
            }
        }

        // Hashed birthday, cached in preferences
        var hashedBirthday = preferences.getString("hashed_birthday", null)
        if (hashedBirthday == null) {
            val authData = authenticationRepository.dataStore.loadAuthData()
            // Missing auth data gives -1, so it falls in with a zero or negative birth date and
            // yields no birthday hash.
            val birthDate = if (authData != null) authData.userInfo.birthDate else -1L
            if (birthDate > 0L) {
                val formattedBirthday = if (birthDate <= 0L) {
                    null
                } else {
                    try {
                        // A format failure is logged at debug level and handled as if there were
                        // no birth date.
                        birthdayFormat.value.format(Date(birthDate))
                    } catch (e: Exception) {
                        Timber.d(e)
                        null
                    }
                }
                if (formattedBirthday != null) {
                    hashedBirthday = getSha256(formattedBirthday)
                    if (hashedBirthday != null) {
                        val editor = preferences.edit()
                        editor.putString("hashed_birthday", hashedBirthday)
                        editor.apply()
                    } else {
                        hashedBirthday = null
                    }
                } else {
                    hashedBirthday = null
                }
            } else {
                hashedBirthday = null
            }
        }

        // The registration info is built from the provider's device id and name, and only its
        // device id is kept.
        val deviceId = LoginDeviceRegistrationInfoProvider.DeviceRegistrationInfo(
            deviceInfoProvider.retrieveDeviceId(),
            deviceInfoProvider.retrieveDeviceName(),
        ).deviceId

        // The arguments are positional, so their order has to follow the DefaultExtras
        // constructor's parameters.
        return DefaultExtras(
            platformZone,
            epochTimestamp,
            isTv,
            isOffline,
            accountId,
            deviceId,
            id,
            isUserAuthenticated,
            hashedEmail,
            hashedFirstName,
            hashedBirthday,
        )
    }
}
