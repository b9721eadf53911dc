/*
 * Value type for the chosen profile; equality compares all five fields.
 */
package be.pellatix.lfvp.profile.domain

data class SelectedProfile(
    val id: Profile.Id,
    val name: String,
    val colorStart: String,
    val colorEnd: String,
    val isKid: Boolean
)
