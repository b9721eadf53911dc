package be.pellatix.lfvp.profile.presentation

import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.ProfileFormType

/**
 * What the profile form is opened with: the kind of form, the rules for profiles and, when
 * editing, the profile to edit. It travels as JSON in the fragment's arguments.
 */
data class ProfileFormFragmentArguments(
    val profileFormType: ProfileFormType,
    val constraints: Constraints,
    val profile: Profile?,
) {
    data class Constraints(
        val colors: List<Color>,
        val mainProfileMinimumAge: Int,
        val maximumAdultProfileCount: Int,
        val maxProfileCount: Int,
    )

    data class Color(
        val start: String,
        val end: String,
        val name: String,
        val id: Int,
    )

    data class Profile(
        val id: String,
        val name: String,
        val birthDate: String,
        val gender: Gender,
        val isKid: Boolean,
        val color: Color,
        val isRemovable: Boolean,
    )
}
