/*
 * Calls the three profile APIs with the brand as the path segment and turns each result into an
 * Either of ProfileError. Every remote call runs inside Either.catch and then passes through
 * toLoggedProfileError. The public map functions convert network responses to domain profiles.
 * getProfiles and getProfileOverview reuse them, so a profile whose gender cannot be mapped fails
 * the whole result.
 */
package be.pellatix.lfvp.profile.data

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.toNonEmptyListOrNull

import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.ProfileOverview
import be.pellatix.lfvp.profile.domain.ProfileRequestBodyCreator
import be.pellatix.lfvp.profile.domain.Profiles
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.network.ColorResponse
import be.pellatix.lfvp.profile.network.ConstraintsResponse
import be.pellatix.lfvp.profile.network.ProfileCrudApi
import be.pellatix.lfvp.profile.network.ProfileOverviewApi
import be.pellatix.lfvp.profile.network.ProfileResponse
import be.pellatix.lfvp.profile.network.ProfilesApi
import be.pellatix.lfvp.profile.network.ProfilesResponse
import be.pellatix.lfvp.profile.network.SubscriptionResponse

import java.util.Calendar

import retrofit2.HttpException

import timber.log.Timber

/**
 * The account's profiles on the backend ({brand}/profiles): list, overview, create, update and
 * delete. A failed call is mapped by toLfvpError (the app's mapping of a failed remote call) and
 * logged.
 */
internal class ProfileRepository(
    private val profilesApi: ProfilesApi,
    private val overviewApi: ProfileOverviewApi,
    private val crudApi: ProfileCrudApi,
    private val bodyFactory: ProfileRequestBodyCreator,
    private val appModeManager: DefaultAppModeManager,
    private val brand: String,
    private val toLfvpError: (Throwable) -> LfvpError,
) {
    /**
     * The throwable is mapped by toLfvpError before logging, so the log shows the app error's
     * toString rather than the raw exception; only afterwards is it wrapped, so every failure here
     * becomes ProfileError.Lfvp.
     */
    private fun <T> Either<Throwable, T>.toLoggedProfileError(): Either<ProfileError, T> =
        mapLeft { toLfvpError(it) }
            .onLeft { Timber.e(Exception(it.toString())) }
            .mapLeft { ProfileError.Lfvp(it) }

    suspend fun createProfile(
        name: String,
        gender: Gender,
        kidsProfile: Boolean,
        birthDate: Calendar,
        colorIndex: Int,
    ): Either<ProfileError, Unit> =
        Either.catch {
            // The request body is built inside Either.catch, so an exception from
            // bodyFactory.create also becomes a logged ProfileError instead of escaping.
            crudApi.createProfile(brand, bodyFactory.create(name, gender, kidsProfile, birthDate, colorIndex))
        }.toLoggedProfileError()

    /**
     * A call that returns a response does not throw on an error status, so a non-success status is
     * turned into an HttpException to reach the same error mapping as the other calls.
     */
    suspend fun deleteProfile(profileId: Profile.Id): Either<ProfileError, Unit> =
        Either.catch {
            val response = crudApi.deleteProfile(brand, profileId.id)
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
        }.toLoggedProfileError()

    suspend fun updateProfile(
        profileId: Profile.Id,
        name: String,
        gender: Gender,
        kidsProfile: Boolean,
        birthDate: Calendar,
        colorIndex: Int,
    ): Either<ProfileError, Unit> =
        Either.catch {
            crudApi.updateProfile(brand, profileId.id, bodyFactory.create(name, gender, kidsProfile, birthDate, colorIndex))
        }.toLoggedProfileError()

    suspend fun getProfileOverview(): Either<ProfileError, ProfileOverview> = either {
        // A failed call leaves the either block here with the already logged error.
        val response = Either.catch { overviewApi.getProfileOverview(brand) }.toLoggedProfileError().bind()
        // Any profile with an unmappable gender ends the overview with ProfileError.Parsing;
        // unlike getProfiles, an empty profile list is accepted here. Both subscription lists are
        // converted into new ArrayList copies.
        ProfileOverview(
            profiles = response.profiles.map { map(it).bind() },
            constraints = map(response.constraints),
            subscriptions = Subscriptions(
                ArrayList(response.subscriptions.currentProducts.map { it.toCurrent() }),
                ArrayList(response.subscriptions.other.map { it.toOther() }),
            ),
        )
    }

    suspend fun getProfiles(): Either<ProfileError, Profiles> = either {
        val response = Either.catch { profilesApi.getProfileList(brand) }.toLoggedProfileError().bind()
        // The call and the mapping share one error type, so whichever fails first gives the Left.
        map(response).bind()
    }

    /**
     * An empty profile list raises NoProfiles carrying the constraints, which is why constraints
     * are mapped first. The first profile that fails to map ends the whole mapping through bind.
     */
    fun map(response: ProfilesResponse): Either<ProfileError, Profiles> = either {
        val constraints = map(response.constraints)
        val profiles = response.profiles.toNonEmptyListOrNull()
            ?: raise(ProfileError.NoProfiles(constraints))
        // With three profiles where the second has an unknown gender, the third is never mapped
        // and the result is Left(Parsing).
        Profiles(profiles.map { profileResponse -> map(profileResponse).bind() }, constraints)
    }

    /**
     * An unknown gender gives Left(ProfileError.Parsing). canEdit is false whenever the app is in
     * the kids zone.
     */
    fun map(profileResponse: ProfileResponse): Either<ProfileError, Profile> = either {
        val gender = profileResponse.gender
        // uppercase() is locale-independent, so "male" becomes "MALE" on any device language; it
        // matches only an entry with exactly that name, and anything else, blank included, raises
        // Parsing.
        val mappedGender = Gender.entries.firstOrNull { it.name == gender.uppercase() }
            ?: raise(ProfileError.Parsing("Could not map $gender to a known Gender"))
        // The last argument reads the app mode at mapping time, so a Profile keeps that value even
        // if the mode changes later.
        Profile(
            profileResponse.id,
            profileResponse.name,
            profileResponse.birthDate,
            mappedGender,
            profileResponse.color.toColor(),
            profileResponse.mainProfile,
            profileResponse.kidsProfile,
            !appModeManager.isKidsZone,
        )
    }

    /**
     * Colors keep their list order; the three limits are copied unchanged.
     */
    private fun map(constraints: ConstraintsResponse) = Constraints(
        constraints.colors.map { it.toColor() },
        constraints.mainProfileMinimumAge,
        constraints.maximumAdultProfileCount,
        constraints.maxProfileCount,
    )

    private fun ColorResponse.toColor() = Profile.Color(start, end, name, id)

    /**
     * Current and Other take the same four fields; only the source list decides which one a
     * subscription becomes.
     */
    private fun SubscriptionResponse.toCurrent() = Subscriptions.Subscription.Current(name, byline, logoUrl, uniqueSellingPoints)

    private fun SubscriptionResponse.toOther() = Subscriptions.Subscription.Other(name, byline, logoUrl, uniqueSellingPoints)
}
