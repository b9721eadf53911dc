/*
 * Carries the profile form's inputs through the fragment's arguments as Parcelable copies of the
 * domain data. The nested Constraints, Color and Profile follow the domain classes shown here,
 * which are not Parcelable. profileFormFragmentArguments builds them by mapping every colour and,
 * when a profile is given, that profile and its colour. The domain profile's isMain is turned into
 * isRemovable, and its canEdit is not carried over.
 */
package be.pellatix.lfvp.profile.presentation

import android.os.Parcelable
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import kotlinx.parcelize.Parcelize

/**
 * What the profile form is opened with: the kind of form, the rules for profiles and, when
 * editing, the profile to edit. It travels as JSON in the fragment's arguments.
 */
@Parcelize
data class ProfileFormFragmentArguments(
    val profileFormType: ProfileFormType,
    val constraints: Constraints,
    val profile: Profile?,
) : Parcelable {
    /**
     * Has the same fields as the domain Constraints, but its colours use the nested Color so the
     * whole tree can be parcelled.
     */
    @Parcelize
    data class Constraints(
        val colors: List<Color>,
        val mainProfileMinimumAge: Int,
        val maximumAdultProfileCount: Int,
        val maxProfileCount: Int,
    ) : Parcelable

    /**
     * Copies the domain avatar colour: the gradient's start and end, its name and its id.
     */
    @Parcelize
    data class Color(
        val start: String,
        val end: String,
        val name: String,
        val id: Int,
    ) : Parcelable

    /**
     * Drops the domain profile's isMain and canEdit; isRemovable holds the negation of isMain
     * instead.
     */
    @Parcelize
    data class Profile(
        val id: String,
        val name: String,
        val birthDate: String,
        val gender: Gender,
        val isKid: Boolean,
        val color: Color,
        val isRemovable: Boolean,
    ) : Parcelable
}

/**
 * The form's arguments from the domain data: the rules and, when editing, the profile.
 */
fun profileFormFragmentArguments(
    profileFormType: ProfileFormType,
    constraints: Constraints,
    profile: Profile?,
): ProfileFormFragmentArguments =
    ProfileFormFragmentArguments(
        profileFormType = profileFormType,
        constraints = ProfileFormFragmentArguments.Constraints(
            colors = constraints.colors.map {
                // Each domain colour is copied field by field, and an empty colour list gives an
                // empty list.
                ProfileFormFragmentArguments.Color(
                    start = it.start,
                    end = it.end,
                    name = it.name,
                    id = it.id
                )
            },
            mainProfileMinimumAge = constraints.mainProfileMinimumAge,
            maximumAdultProfileCount = constraints.maximumAdultProfileCount,
            maxProfileCount = constraints.maxProfileCount,
        ),
        profile = profile?.let {
            // A null profile stays null. The profile's colour is copied the same way as the list
            // entries, and isRemovable is true for every profile except the main one.
            ProfileFormFragmentArguments.Profile(
                id = it.id,
                name = it.name,
                birthDate = it.birthDate,
                gender = it.gender,
                isKid = it.isKid,
                color = ProfileFormFragmentArguments.Color(
                    start = it.color.start,
                    end = it.color.end,
                    name = it.color.name,
                    id = it.color.id
                ),
                isRemovable = !it.isMain
            )
        }
    )
