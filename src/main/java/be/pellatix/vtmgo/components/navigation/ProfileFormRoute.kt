/*
 * Registers ProfileFormFragment with one path segment named after the fragment's EXTRA_ARGS key.
 * MobileVtmGoNavigator.navigateToProfileForm fills that segment with Moshi JSON of
 * ProfileFormFragmentArguments, and this argument type decodes it with the Moshi passed in.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import be.pellatix.lfvp.profile.presentation.ProfileFormFragment
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import com.squareup.moshi.Moshi

/**
 * The form that adds or edits a profile.
 */
fun NavGraphBuilder.addProfileFormRoute(moshi: Moshi) {
    fragment<ProfileFormFragment>(
        route = "profile_form/{be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS}"
    ) {
        // The argument name has to equal the route placeholder exactly, or the segment never
        // reaches it.
        argument("be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(ProfileFormFragmentArguments::class.java),
                ProfileFormFragmentArguments::class.java
            )
        }
    }
}
