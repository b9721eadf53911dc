/*
 * The JSON shapes the profile endpoints return and the body they accept. The overview response
 * carries the same profiles and constraints as the list response, plus the account's
 * subscriptions. Unlike the domain Profile, a response holds gender as a plain string and its
 * flags as mainProfile and kidsProfile, with no canEdit.
 */
package be.pellatix.lfvp.profile.network

data class ProfileResponse(
    val id: String,
    val name: String,
    val birthDate: String,
    val gender: String,
    val color: ColorResponse,
    val mainProfile: Boolean,
    val kidsProfile: Boolean,
)

/**
 * One avatar colour: the start and end of its gradient as strings, with its name and numeric id.
 */
data class ColorResponse(
    val start: String,
    val end: String,
    val name: String,
    val id: Int,
)

data class ConstraintsResponse(
    val colors: List<ColorResponse>,
    val mainProfileMinimumAge: Int,
    val maximumAdultProfileCount: Int,
    val maxProfileCount: Int,
)

data class ProfilesResponse(
    val profiles: List<ProfileResponse>,
    val constraints: ConstraintsResponse,
)

data class SubscriptionResponse(
    val name: String,
    val byline: String,
    val logoUrl: String,
    val uniqueSellingPoints: List<String>,
)

/**
 * currentProducts and other are separate lists of the same shape, so an empty list on either side
 * is possible.
 */
data class SubscriptionsResponse(
    val currentProducts: List<SubscriptionResponse>,
    val other: List<SubscriptionResponse>,
)

data class ProfileOverviewResponse(
    val profiles: List<ProfileResponse>,
    val constraints: ConstraintsResponse,
    val subscriptions: SubscriptionsResponse,
)

/**
 * The body of a profile creation or update; gender by its enum name, birthDate as yyyy-MM-dd and
 * the avatar colour by its id.
 */
data class ProfileRequestBody(
    val name: String,
    val gender: String,
    val kidsProfile: Boolean,
    val birthDate: String,
    val color: Int,
)
