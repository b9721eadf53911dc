/*
 * Holds the in-house data settings, with an optional rotation period in days.
 */
package be.pellatix.advertising.userprofile.base.model

sealed class UserProfileConfig {

    data class InHouseData(
        val environment: String,
        val apiKey: String,
        val rotatingFrequencyInDays: Int?
    ) : UserProfileConfig()
}
