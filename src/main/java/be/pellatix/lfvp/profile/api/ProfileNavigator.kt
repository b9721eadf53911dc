package be.pellatix.lfvp.profile.api

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.lfvp.profile.presentation.profileFormFragmentArguments

/**
 * Where the profile screens go: the profile form, and home once a profile is chosen.
 */
interface ProfileNavigator {
    fun navigateToProfileForm(navController: NavController, arguments: ProfileFormFragmentArguments)

    fun restartToHome(activity: FragmentActivity, contextUrl: String?)

    fun navigateToSettings(navController: NavController)

    fun navigateToDeveloperSettings(navController: NavController)

    fun navigateToLogin(activity: FragmentActivity, navController: NavController)

    /**
     * The profile switcher in its edit mode.
     */
    fun navigateToManageProfiles(navController: NavController)

    fun navigateToSubscription(navController: NavController, subscriptions: Subscriptions)

    /**
     * The privacy gate's consent screen, shown again.
     */
    fun navigateToPrivacyWall(activity: FragmentActivity)

    /**
     * Signs out on this device and starts the app anew.
     */
    fun logOff(activity: FragmentActivity)
}

/**
 * Copies domain data into fragment arguments, then navigates.
 */
fun ProfileNavigator.navigateToProfileForm(
    navHostController: NavController,
    profileFormType: ProfileFormType,
    constraints: Constraints,
    profile: Profile?
) {
    val args = profileFormFragmentArguments(profileFormType, constraints, profile)

    navigateToProfileForm(navHostController, args)
}
