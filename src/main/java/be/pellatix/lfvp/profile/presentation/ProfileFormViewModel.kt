/*
 * Holds the profile create/edit form as a StateFlow of ProfileForm.State, plus a SharedFlow of
 * one-off screen events. The initial state is built once from the fragment arguments: the mode,
 * whether the kids choice is locked, the profile limit label, a parsed and clamped birthdate, and
 * labels that depend on the mode. The update functions replace fields through
 * MutableStateFlow.update, so each change is an atomic copy of the previous state, and changes to
 * the kid flag go through the view-state maker. Commit and delete are extension functions that use
 * the same mode, repository and flows, and they report failures through handleError.
 */
package be.pellatix.lfvp.profile.presentation

import androidx.lifecycle.ViewModel

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.profile.data.ProfileRepository
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.lfvp.profile.presentation.domain.DefaultProfileFormViewStateMaker
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileFormMode
import be.pellatix.vtmgo.features.profile.VtmGoProfileCreationConfigProvider
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

/**
 * Members are internal rather than private so that the createOrUpdate and deleteProfile extension
 * functions in this package can reach the repositories, the tracker, the mode and the mutable
 * flows.
 */
internal class ProfileFormViewModel(
    internal val args: ProfileFormFragmentArguments,
    internal val profileFormViewStateMaker: DefaultProfileFormViewStateMaker,
    internal val profileCallbacks: FirebaseAnalyticsEventTracker,
    internal val profileCrudInteractor: ProfileRepository,
    internal val profileAppModeProvider: DefaultAppModeManager,
    internal val selectedProfileRepo: SelectedProfileRepository,
) : ViewModel() {
    internal val profileCreationConfigProvider: VtmGoProfileCreationConfigProvider = VtmGoProfileCreationConfigProvider.INSTANCE

    /**
     * A null profile and a profile whose id is null both give Creation, and only a non-null id
     * gives Modify.
     */
    internal val mode =
        args.profile?.id?.let { ProfileFormMode.Modify(it) } ?: ProfileFormMode.Creation

    internal val _state =
        MutableStateFlow(
            run {
                val currentProfile = args.profile
                val profileFormType = args.profileFormType
                // The kids choice is forced only outside the Main form type, and then only when
                // the existing profile is already a kid or the form type is Kid. For example, a
                // Kid form type with no profile gives true, and a Main form type always gives
                // false.
                val isKidsProfileForced =
                    profileFormType != ProfileFormType.Main &&
                        (
                            currentProfile?.isKid == true ||
                                profileFormType == ProfileFormType.Kid
                        )

                val maximumProfileCount = args.constraints.maxProfileCount
                val maximumAdultProfileCount = args.constraints.maximumAdultProfileCount
                // There is no limit label when the adult and total limits are equal. Otherwise the
                // plural label is used for 0 or more than 1 adult profiles, and the singular label
                // only for exactly 1, so 5 in total with 1 adult picks the singular one.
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

                // This is non-null only for the Main form type, and it drives both the birthdate
                // clamp below and the state's mainProfileMinimumAge.
                val minimumAgeForMainProfile =
                    args.profileFormType
                        .takeIf { it == ProfileFormType.Main }
                        ?.let { args.constraints.mainProfileMinimumAge }

                // A parse exception is caught by Either.catch and a null parse result becomes a
                // Left, so a bad stored birthdate is logged and leaves the initial birthdate null
                // instead of failing construction.
                val initialBirthdate =
                    currentProfile
                        ?.birthDate
                        ?.let { birthDate ->
                            either<Throwable, Calendar> {
                                val date: Date? =
                                    Either.catch {
                                        profileFormViewStateMaker.birthdayDecoder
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
                                                // This is today moved back by the minimum age. With
                                                // a minimum of 18, a stored birthdate 10 years back
                                                // falls after this point and is replaced by it,
                                                // while one 30 years back is kept.
                                                Calendar.getInstance(
                                                    Locale.getDefault(),
                                                ).apply {
                                                    add(
                                                        Calendar.YEAR,
                                                        -it,
                                                    )
                                                }
                                            }
                                    if (latestAllowed != null && decoded > latestAllowed) {
                                        latestAllowed
                                    } else {
                                        decoded
                                    }
                                }
                                ?.let { ProfileForm.State.Birthdate(it) }
                        }

                // The title, the male and female labels, commit and delete all depend on Creation
                // versus Modify and on whether kids is forced.
                val fullLabelsForModeConfig =
                    profileFormViewStateMaker
                        .profileFormLabelFactory
                        .labelConfigFromMode(mode, isKidsProfileForced)
                val labelsConfig =
                    ProfileForm.State.Labels(
                        title = fullLabelsForModeConfig.title,
                        subtitle = null,
                        genderDict =
                            run {
                                // The label for the undefined gender comes straight from the
                                // resource provider, not from the config that depends on the mode.
                                mapOf(
                                    Gender.MALE to fullLabelsForModeConfig.genderMale,
                                    Gender.FEMALE to fullLabelsForModeConfig.genderFemale,
                                    Gender.UNDEFINED to
                                        profileFormViewStateMaker.profileFormLabelFactory
                                            .resourceProvider.genderX,
                                )
                            },
                        commit = fullLabelsForModeConfig.commit,
                        delete = fullLabelsForModeConfig.delete,
                    )
                // isEditable is false only when creating a Main form. isKidsProfile starts true
                // when kids is forced or the existing profile is a kid. maximumProfileCount
                // receives the adult limit and totalProfileCount the overall limit.
                ProfileForm.State(
                    labels = labelsConfig,
                    currentProfileId = currentProfile?.id,
                    name = currentProfile?.name,
                    birthdate = initialBirthdate,
                    gender = currentProfile?.gender,
                    colorId = currentProfile?.color?.id,
                    profileFormType = profileFormType,
                    mainProfileMinimumAge = minimumAgeForMainProfile,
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
                    isKidsProfile = isKidsProfileForced || currentProfile?.isKid == true,
                    isRemovable = currentProfile?.isRemovable == true,
                )
            },
        )
    /**
     * With no replay and no buffer, emit suspends until every current collector has taken the
     * event, and an event emitted while nothing collects is lost.
     */
    internal val _events = MutableSharedFlow<ProfileForm.Event>()
    /**
     * The screen gets read-only views, and only this class and its extensions write through the
     * internal mutable flows.
     */
    val state: StateFlow<ProfileForm.State> = _state
    val events: SharedFlow<ProfileForm.Event> = _events

    /**
     * Each updater copies the state inside update, which retries if the state changed at the same
     * time, so the other fields are kept.
     */
    fun updateName(name: String) = _state.update { it.copy(name = name) }

    fun updateBirthDate(birthdate: Calendar) = _state.update { it.copy(birthdate = ProfileForm.State.Birthdate(birthdate)) }

    /**
     * The kid toggle is not a plain copy: the view-state maker applies it with the current mode.
     */
    fun updateIsKidProfile(isKid: Boolean) = _state.update { profileFormViewStateMaker.updateIsKidProfile(it, isKid, mode) }

    fun updateGender(gender: Gender?) = _state.update { it.copy(gender = gender) }

    fun updateColorId(colorId: Int) = _state.update { it.copy(colorId = colorId) }

    /**
     * Calendar.MONTH is zero-based, so monthOfBirth must be 0 for January.
     */
    fun onKidBirthdateSelected(yearOfBirth: Int, monthOfBirth: Int, dayOfBirth: Int) {
        // The birthdate and the kid flag derived from it are applied in one update, so the state
        // never holds one without the other.
        _state.update { state ->
            val birthdate = Calendar.getInstance().apply {
                set(Calendar.YEAR, yearOfBirth)
                set(Calendar.MONTH, monthOfBirth)
                set(Calendar.DAY_OF_MONTH, dayOfBirth)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // Born less than 13 years ago means a kid profile
            val isKidProfile = birthdate > Calendar.getInstance(Locale.getDefault()).apply {
                // A birthdate one day later than this cutoff counts as a kid, and one on the same
                // calendar day does not, because its minutes are zeroed and it ends up at or
                // before the cutoff.
                add(Calendar.YEAR, -13)
            }
            // The birthdate is copied in first, so the maker receives it together with the new kid
            // flag.
            profileFormViewStateMaker.updateIsKidProfile(
                state.copy(birthdate = ProfileForm.State.Birthdate(birthdate)),
                isKidProfile,
                mode,
            )
        }
    }

    /**
     * A failed create, update or delete is logged and shown by the screen.
     */
    internal suspend fun handleError(error: ProfileError) {
        Timber.e(Exception(error.toString()))
        // The failure is logged before emitting, so it is recorded even if no collector takes the
        // Failure event.
        _events.emit(ProfileForm.Event.Failure(error))
    }
}
