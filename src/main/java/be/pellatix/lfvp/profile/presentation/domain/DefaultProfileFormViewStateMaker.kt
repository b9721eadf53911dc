package be.pellatix.lfvp.profile.presentation.domain

import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider

import java.text.SimpleDateFormat

/**
 * What the profile form needs to build and change its state: its labels, the birthdate format of
 * the backend and the profile strings.
 */
class DefaultProfileFormViewStateMaker(
    val profileFormLabelFactory: ProfileFormLabelFactory,
    val birthdayDecoder: SimpleDateFormat,
    val profileFormResourceProvider: VtmGoProfileResourceProvider,
) {
    /**
     * A form forced to a kids profile stays one; the labels follow the kid flag.
     */
    fun updateIsKidProfile(state: ProfileForm.State, isKid: Boolean, mode: ProfileFormMode): ProfileForm.State {
        val isKidsProfile = isKid || state.isKidsProfileForced
        val label = profileFormLabelFactory.labelConfigFromMode(mode, isKidsProfile)
        return state.copy(
            isKidsProfile = isKidsProfile,
            labels = state.labels.copy(
                title = label.title,
                genderDict = mapOf(
                    Gender.MALE to label.genderMale,
                    Gender.FEMALE to label.genderFemale,
                    Gender.UNDEFINED to profileFormResourceProvider.genderX,
                ),
                commit = label.commit,
                delete = label.delete,
            ),
        )
    }
}
