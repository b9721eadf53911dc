package be.pellatix.lfvp.common

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

/**
 * The language the app shows, whatever the device's language: Dutch as spoken in Belgium.
 */
val appLocale: Locale = Locale("nl", "BE")

/**
 * Makes [appLocale] the default locale and the locale of the context's resources.
 */
fun setLocale(context: Context) {
    Locale.setDefault(appLocale)
    val resources = context.resources
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(appLocale)
    @Suppress("DEPRECATION")
    resources.updateConfiguration(configuration, resources.displayMetrics)
}
