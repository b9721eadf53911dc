package be.pellatix.lfvp.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.work.impl.utils.PreferenceUtils

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.presentation.domain.DefaultProfileFormViewStateMaker
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileFormMode
import be.pellatix.vtmgo.features.profile.VtmGoProfileCreationConfigProvider
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider

import com.google.android.gms.cast.zzcw

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.dnsoverhttps.BootstrapDns

import timber.log.Timber

/**
 * All form state is built once, when the view model is created, from args; later changes elsewhere
 * never reach it.
 */
public class ProfileFormViewModel(
    internal val args: ProfileFormFragmentArguments,
    internal val profileFormViewStateMaker: DefaultProfileFormViewStateMaker,
    internal val profileCallbacks: BootstrapDns,
    internal val profileCrudInteractor: zzcw,
    internal val profileAppModeProvider: DefaultAppModeManager,
    internal val selectedProfileRepo: PreferenceUtils,
) : ViewModel() {
    internal val profileCreationConfigProvider: VtmGoProfileCreationConfigProvider = VtmGoProfileCreationConfigProvider

    /**
     * Modify needs a non-null rawId. A profileToEdit without rawId still opens the form in
     * Creation mode.
     */
    internal val mode =
        args.profile?.id?.let { ProfileFormMode.Modify(it) } ?: ProfileFormMode.Creation

    internal val _state =
        MutableStateFlow(
            run {
                val currentProfile = args.profile
                val profileFormType = args.profileFormType
                // A Main form is never forced into kids mode, even for a kid profile. Any other
                // form is forced when the edited profile is a kid or the form type is Kid.
                val isKidsProfileForced =
                    profileFormType != ProfileFormType.Main &&
                        (
                            currentProfile?.isKid == true ||
                                profileFormType == ProfileFormType.Kid
                        )

                val maximumProfileCount = args.constraints.maxProfileCount
                val maximumAdultProfileCount = args.constraints.maximumAdultProfileCount
                // No description when every profile slot may be adult. Otherwise the plural label
                // covers 0 or 2+ adult slots and the singular only exactly 1, e.g. 5 total with 1
                // adult gives the singular label.
                val profileCountDescription =
                    if (maximumAdultProfileCount == maximumProfileCount) {
                        null
                    } else {
                        profileFormViewStateMaker.profileFormResourceProvider.run {
                            if (maximumAdultProfileCount > 1 || maximumAdultProfileCount == 0) {
                                profileLimitLabelMultiple
                            } else {
                                profileLimitLabelSingular
                            }
                        }
                    }

                // Null for every non-Main form, which also turns off the birthdate clamp below.
                val minimumAgeForMainProfile =
                    args.profileFormType
                        .takeIf { it == ProfileFormType.Main }
                        ?.let { args.constraints.mainProfileMinimumAge }

                // A birthdate that throws on parsing or parses to null is logged and leaves the
                // form without an initial birthdate. Construction of the state never fails on it.
                val initialBirthdate =
                    currentProfile
                        ?.birthDate
                        ?.let { birthDate ->
                            either<Throwable, Calendar> {
                                // Either.catch turns a parse exception into a Left. A null result
                                // becomes a Left through ensureNotNull below.
                                val date: Date? =
                                    Either.catch {
                                        (profileFormViewStateMaker.birthdayDecoder.mScrollEventAdapter as SimpleDateFormat)
                                            .parse(birthDate)
                                    }.bind()
                                ensureNotNull(date) {
                                    IllegalArgumentException("Could not convert $birthDate to a valid date object.")
                                }
                                Calendar.getInstance(Locale.getDefault()).apply {
                                    timeInMillis = date.time
                                }
                            }
                                .onLeft {
                                    Timber.e(Exception(it), null)
                                }
                                .getOrNull()
                                ?.let { decoded ->
                                    // A main profile's birthdate may not be later than the minimum age allows.
                                    val latestAllowed =
                                        minimumAgeForMainProfile
                                            ?.let {
                                                Calendar.getInstance(
                                                    Locale.getDefault(),
                                                ).apply {
                                                    add(
                                                        Calendar.YEAR,
                                                        -it,
                                                    )
                                                }
                                            }
                                    // With minimum age 18, the limit is now minus 18 years,
                                    // including the current time of day. A later stored birthdate
                                    // is replaced by that limit; earlier ones are kept.
                                    if (latestAllowed != null && decoded > latestAllowed) {
                                        latestAllowed
                                    } else {
                                        decoded
                                    }
                                }
                                ?.let { ProfileForm.State.Birthdate(it) }
                        }

                val fullLabelsForModeConfig =
                    profileFormViewStateMaker
                        .profileFormLabelFactory
                        .labelConfigFromMode(mode, isKidsProfileForced)
                val labelsConfig =
                    ProfileForm.State.Labels(
                        title = fullLabelsForModeConfig.title,
                        kidsDisclaimer = null,
                        labelsByGender =
                            run {
                                // The UNDEFINED label comes from the resource provider, not from
                                // the mode's label config.
                                mapOf(
                                    Gender.MALE to fullLabelsForModeConfig.genderMale,
                                    Gender.FEMALE to fullLabelsForModeConfig.genderFemale,
                                    Gender.UNDEFINED to
                                        (
                                            profileFormViewStateMaker.profileFormLabelFactory
                                                .mScrollEventAdapter as VtmGoProfileResourceProvider
                                        ).genderX,
                                )
                            },
                        commitButton = fullLabelsForModeConfig.commit,
                        deleteButton = fullLabelsForModeConfig.delete,
                    )
                // maximumProfileCount gets the adult limit and totalProfileCount the overall
                // limit. Only a Creation form of Main type is not editable.
                ProfileForm.State(
                    labelsConfig = labelsConfig,
                    currentProfileId = currentProfile?.rawId,
                    currentName = currentProfile?.name,
                    currentBirthdate = initialBirthdate,
                    currentGender = currentProfile?.gender,
                    currentColorId = currentProfile?.color?.id,
                    profileFormTypeForm = profileFormType,
                    minimumAgeForMainProfile = minimumAgeForMainProfile,
                    availableColors =
                        args.constraints.colors.map {
                            ProfileForm.State.Color(it.start, it.end, it.name, it.id)
                        },
                    isLoading = false,
                    isEditable = mode is ProfileFormMode.Modify || profileFormType != ProfileFormType.Main,
                    profileLimitDescription = profileCountDescription,
                    maximumProfileCount = maximumAdultProfileCount,
                    totalProfileCount = maximumProfileCount,
                    isKidsProfileForced = isKidsProfileForced,
                )
            },
        )
    /**
     * No replay and no buffer: emit suspends until every collector takes the event, and an event
     * emitted with no collector is dropped.
     */
    internal val _events = MutableSharedFlow<ProfileForm.Event>()
}
