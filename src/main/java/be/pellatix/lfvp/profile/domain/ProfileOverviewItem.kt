/*
 * Defines the closed set of entries a profile overview can hold, so a `when` over them must handle
 * every kind. Plain actions carry no data, while the others carry the strings, resource ids and
 * profile or subscription data they present.
 */
package be.pellatix.lfvp.profile.domain

import androidx.annotation.StringRes

internal sealed interface ProfileOverviewItem {

    data object ManageProfiles : ProfileOverviewItem

    data object Settings : ProfileOverviewItem

    data object LogOff : ProfileOverviewItem

    data object LogIn : ProfileOverviewItem

    data object PrivacyWallSettings : ProfileOverviewItem

    /**
     * compatibilityModeDescription is a string resource id, or null when no description applies.
     */
    data class CurrentVersionNumber(
        val lfvpVersion: String,
        val popcornVersion: String,
        @StringRes val compatibilityModeDescription: Int?,
    ) : ProfileOverviewItem

    /**
     * A page of the web site, opened outside the app.
     */
    data class Url(@StringRes val title: Int, @StringRes val url: Int) : ProfileOverviewItem

    /**
     * Callers that pass only email get the fixed default manage address.
     */
    data class CurrentProfile(
        val email: String?,
        val onlineManageUrl: String = "https://manage.example"
    ) : ProfileOverviewItem

    data class CurrentSubscription(
        val subscriptions: Subscriptions,
        val currentSubscriptionsName: String?,
    ) : ProfileOverviewItem

    data class Profiles(
        val currentProfile: Profile,
        val otherProfiles: ArrayList<Profile>,
        val type: ProfileFormType?,
        val constraints: Constraints
    ) : ProfileOverviewItem

}
