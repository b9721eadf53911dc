package be.pellatix.lfvp.components.login

import android.content.SharedPreferences
import android.os.Build
import be.pellatix.lfvp.login.api.LoginDeviceRegistrationInfoProvider
import java.util.UUID

/**
 * The device id is a UUID made on first use and kept in [preferences]; the name is the maker and
 * model of the device.
 */
class DefaultLoginDeviceRegistrationInfoProvider(
    private val preferences: SharedPreferences,
) : LoginDeviceRegistrationInfoProvider {

    override fun retrieveDeviceId(): String {
        val stored = preferences.getString("installation_uuid", null)
        // A blank stored value counts as missing and is replaced with a fresh UUID.
        if (stored != null && !stored.isBlank()) {
            return stored
        }
        val deviceId = UUID.randomUUID().toString()
        val editor = preferences.edit()
        editor.putString("installation_uuid", deviceId)
        // apply writes asynchronously. The new id is returned before it reaches disk.
        editor.apply()
        return deviceId
    }

    override fun retrieveDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The prefix test is case-sensitive. Manufacturer "Maker" with model "M1" gives "Maker
        // M1". Model "Maker M1" is returned as is. Model "maker M1" gives "Maker maker M1".
        return if (!model.startsWith(manufacturer, false)) "$manufacturer $model" else model
    }
}
