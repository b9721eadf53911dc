package be.pellatix.lfvp.profile.domain

import androidx.annotation.StringRes

/**
 * A player compatibility mode as the profile page shows it: its id and, but for no mode, a
 * description.
 */
data class ProfileCompatibilityMode(val id: String, @StringRes val description: Int?)
