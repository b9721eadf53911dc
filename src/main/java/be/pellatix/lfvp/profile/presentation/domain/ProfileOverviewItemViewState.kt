package be.pellatix.lfvp.profile.presentation.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.Subscriptions

/**
 * One entry of the profile page, as it is drawn.
 */
sealed interface ProfileOverviewItemViewState {

    data class ManageProfiles(@StringRes val title: Int) : ProfileOverviewItemViewState

    data class Settings(
        @StringRes val title: Int,
        @DrawableRes val icon: Int,
        @DrawableRes val endIcon: Int?,
    ) : ProfileOverviewItemViewState

    data class LogOff(@StringRes val title: Int, @DrawableRes val icon: Int) : ProfileOverviewItemViewState

    data class LogIn(@StringRes val title: Int) : ProfileOverviewItemViewState

    data class PrivacyWallSettings(@StringRes val title: Int) : ProfileOverviewItemViewState

    /**
     * The app's version; compatibilityMode names the player mode in use, null for none.
     */
    data class CurrentVersionNumber(
        val version: String,
        @StringRes val compatibilityMode: Int?,
    ) : ProfileOverviewItemViewState

    data class Url(@StringRes val title: Int, val url: String) : ProfileOverviewItemViewState

    data class CurrentSubscription(
        @DrawableRes val icon: Int,
        val subscriptions: Subscriptions,
        @StringRes val title: Int,
        val currentSubscriptionName: String?,
        @DrawableRes val endIcon: Int? = null,
    ) : ProfileOverviewItemViewState {
        /**
         * Prints the short name CurrentSubscription, not the backticked class name; keep the listed
         * fields in step with the constructor.
         */
        override fun toString(): String =
            "CurrentSubscription(icon=$icon, subscriptions=$subscriptions, title=$title, " +
                "currentSubscriptionName=$currentSubscriptionName, endIcon=$endIcon)"
    }

    /**
     * otherProfiles is a mutable ArrayList, so changing it later changes this state's equals and
     * hashCode.
     */
    data class Profiles(
        val currentProfile: ProfileViewState,
        val otherProfiles: ArrayList<ProfileViewState>,
        val addProfile: AddProfile? = null,
        val constraints: Constraints,
    ) : ProfileOverviewItemViewState {
        override fun toString(): String =
            "Profiles(currentProfile=$currentProfile, otherProfiles=$otherProfiles, addProfile=$addProfile, " +
                "constraints=$constraints)"

        /**
         * The tile that opens the profile form for the kind of profile the account may still add.
         */
        data class AddProfile(@StringRes val title: Int, val type: ProfileFormType)
    }
}

/**
 * The signed-in account on the profile page: a link to manage it on the web, or only its e-mail
 * with how to manage it there.
 */
sealed interface CurrentProfile : ProfileOverviewItemViewState {
    data class Link(
        @StringRes val title: Int,
        val email: String?,
        @DrawableRes val startIcon: Int?,
        @DrawableRes val endIcon: Int?,
        val url: String,
    ) : CurrentProfile

    data class Static(
        @StringRes val title: Int,
        val email: String?,
        @StringRes val webinstructions: Int,
    ) : CurrentProfile
}
