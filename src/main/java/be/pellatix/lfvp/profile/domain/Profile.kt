package be.pellatix.lfvp.profile.domain

/**
 * A profile of the account. birthDate is as the backend sends it (yyyy-MM-dd); canEdit is false in
 * the kids zone.
 */
data class Profile(
    val id: String,
    val name: String,
    val birthDate: String,
    val gender: Gender,
    val color: Color,
    val isMain: Boolean,
    val isKid: Boolean,
    val canEdit: Boolean,
) {
    @JvmInline
    value class Id(val id: String)

    /**
     * An avatar colour: a gradient from start to end, with its name and id.
     */
    data class Color(
        val start: String,
        val end: String,
        val name: String,
        val id: Int,
    )
}

/**
 * The profiles of the account (never empty) with the rules for creating new ones.
 */
data class Profiles(
    val profiles: List<Profile>,
    val constraints: Constraints,
)

/**
 * What the profile page shows: the profiles, the rules and the account's subscriptions.
 */
data class ProfileOverview(
    val profiles: List<Profile>,
    val constraints: Constraints,
    val subscriptions: Subscriptions,
)

/**
 * The rules for creating profiles: the avatar colours to choose from, the minimum age of the main
 * profile and how many (adult) profiles an account may have.
 */
data class Constraints(
    val colors: List<Profile.Color>,
    val mainProfileMinimumAge: Int,
    val maximumAdultProfileCount: Int,
    val maxProfileCount: Int,
)
