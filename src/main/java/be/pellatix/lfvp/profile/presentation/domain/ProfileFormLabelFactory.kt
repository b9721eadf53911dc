/*
 * Picks the string resources for the profile form's texts from the form mode and from whether the
 * profile is a kid's. labelConfigFromMode builds both the kid and the adult label for the mode,
 * then returns the one that isKid asks for.
 */
package be.pellatix.lfvp.profile.presentation.domain

import be.pellatix.lfvp.profile.api.ProfileResourceProvider
import be.pellatix.vtmgo.copy.R.string
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider

/**
 * The labels of the profile form for its mode (create or edit) and for a kid or adult profile.
 */
class ProfileFormLabelFactory(val resourceProvider: VtmGoProfileResourceProvider) {
    fun labelConfigFromMode(mode: ProfileFormMode, isKid: Boolean): ProfileResourceProvider.ProfileFormLabelConfig.Label {
        // The when has no subject, so Creation, a data object, is matched by equality, and Modify,
        // which carries a profileId, is matched by type; any other mode throws
        // NoWhenBranchMatchedException.
        val config = when {
            mode == ProfileFormMode.Creation -> {
                // In creation the first and fourth ids are the same add-profile text.
                val adult = ProfileResourceProvider.ProfileFormLabelConfig.Label(
                    string.profile_form_add_adult_profile,
                    string.man,
                    string.woman,
                    string.profile_form_add_adult_profile,
                    string.profile_form_remove_adult_profile
                )
                // The arguments are positional: the kid label is passed before the adult one.
                ProfileResourceProvider.ProfileFormLabelConfig(
                    ProfileResourceProvider.ProfileFormLabelConfig.Label(
                        string.profile_form_add_kid_profile,
                        string.boy,
                        string.girl,
                        string.profile_form_add_kid_profile,
                        string.profile_form_remove_kid_profile
                    ),
                    adult
                )
            }
            // Modification uses separate update texts for the first and fourth ids, and a
            // kids-specific first id for kids.
            mode is ProfileFormMode.Modify -> {
                val adult = ProfileResourceProvider.ProfileFormLabelConfig.Label(
                    string.profiles_form_update_title,
                    string.man,
                    string.woman,
                    string.profile_form_update_adult_profile,
                    string.profile_form_remove_adult_profile
                )
                ProfileResourceProvider.ProfileFormLabelConfig(
                    ProfileResourceProvider.ProfileFormLabelConfig.Label(
                        string.profile_form_update_kids_title,
                        string.boy,
                        string.girl,
                        string.profile_form_update_kid_profile,
                        string.profile_form_remove_kid_profile
                    ),
                    adult
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // For example, Modify("42") with isKid true returns the kid label that starts with
        // profile_form_update_kids_title.
        return if (isKid) config.kid else config.adult
    }
}
