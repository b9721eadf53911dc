package be.pellatix.lfvp.profile.presentation.domain

import androidx.annotation.StringRes

import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.ProfileFormType

import java.util.Calendar
import java.util.Locale

/**
 * The profile form: what it shows and holds, and what it tells its screen.
 */
object ProfileForm {

    /**
     * name, birthdate, gender and colorId are what the user filled in so far; the profile is
     * created or saved only once every one of them is valid (canCommit).
     */
    data class State(
        val labels: Labels,
        val currentProfileId: String?,
        val name: String?,
        val birthdate: Birthdate?,
        val gender: Gender?,
        val colorId: Int?,
        val profileFormType: ProfileFormType,
        val mainProfileMinimumAge: Int?,
        val availableColors: List<Color>,
        val isLoading: Boolean,
        val isEditable: Boolean,
        @StringRes val profileLimitDescription: Int?,
        val maximumProfileCount: Int,
        val totalProfileCount: Int,
        val isKidsProfileForced: Boolean,
        val isKidsProfile: Boolean = isKidsProfileForced,
        val isRemovable: Boolean = false,
    ) {
        /**
         * Null while a field is missing: a blank name, no birthdate, gender or colour, or a main
         * profile younger than the minimum age.
         */
        val canCommit: CommitState?
            get() {
                val name = name?.trim()?.takeIf { it.isNotEmpty() } ?: return null
                val birthdate = birthdate?.domain ?: return null
                val gender = gender ?: return null
                val colorId = colorId ?: return null
                mainProfileMinimumAge?.let { minimumAge ->
                    val latestAllowed = Calendar.getInstance(Locale.getDefault()).apply { add(Calendar.YEAR, -minimumAge) }
                    if (birthdate > latestAllowed) return null
                }
                return CommitState(name, gender, isKidsProfile, birthdate, colorId)
            }

        /**
         * Only an existing profile that may be removed (not the main one) can be deleted.
         */
        val canDelete: DeleteInfo?
            get() = currentProfileId?.takeIf { isRemovable }?.let { DeleteInfo(it) }

        val canGoBack: Boolean
            get() = !isLoading

        data class Labels(
            @StringRes val title: Int,
            @StringRes val subtitle: Int?,
            val genderDict: Map<Gender, Int>,
            @StringRes val commit: Int,
            @StringRes val delete: Int,
        )

        data class Birthdate(val domain: Calendar)

        data class Color(val start: String, val end: String, val name: String, val id: Int)

        data class CommitState(
            val name: String,
            val gender: Gender,
            val isKidsProfile: Boolean,
            val birthdate: Calendar,
            val colorId: Int,
        )

        data class DeleteInfo(val currentProfileId: String)
    }

    sealed class Event {
        data object GoBack : Event()

        /**
         * The profile in use became a kids profile: the app goes to the kids zone.
         */
        data object SwitchZone : Event()

        internal data class Failure(val error: ProfileError) : Event()
    }
}
