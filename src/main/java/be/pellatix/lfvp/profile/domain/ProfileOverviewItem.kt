package be.pellatix.lfvp.profile.domain

internal sealed interface ProfileOverviewItem {

    /**
     * email may be null; onlineManageUrl falls back to the default when omitted.
     */
    data class CurrentProfile(
        val email: String?,
        val onlineManageUrl: String = "https://manage.example"
    ) : ProfileOverviewItem

    data class CurrentSubscription(
        val subscriptions: Subscriptions,
        val currentSubscriptionsName: String?,
    ) : ProfileOverviewItem

    /**
     * currentProfile is held apart from otherProfiles; type may be null.
     */
    data class Profiles(
        val currentProfile: Profile,
        val otherProfiles: ArrayList<Profile>,
        val type: ProfileFormType?,
        val constraints: Constraints
    ) : ProfileOverviewItem

}
