package be.pellatix.lfvp.profile.api

import androidx.navigation.NavHostController

import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator

import coil3.memory.MemoryCacheService

import retrofit2.Retrofit

/**
 * Copies domain data into fragment arguments, then navigates. This only works if callFactory is a
 * MemoryCacheService whose imageLoader is a VtmGoNavigator. Otherwise either cast throws
 * ClassCastException.
 */
fun Retrofit.Builder.navigateToProfileForm(
    navHostController: NavHostController,
    profileFormType: ProfileFormType,
    constraints: Constraints,
    profile: Profile?
) {
    val args = ProfileFormFragmentArguments(
        profileFormType = profileFormType,
        constraints = ProfileFormFragmentArguments.Constraints(
            colors = constraints.colors.map {
                // Colors are copied field by field, keeping order and count. An empty list stays
                // empty.
                ProfileFormFragmentArguments.Color(
                    start = it.start,
                    end = it.end,
                    name = it.name,
                    id = it.id
                )
            },
            mainProfileMinimumAge = constraints.mainProfileMinimumAge,
            maximumAdultProfileCount = constraints.maximumAdultProfileCount,
            maxProfileCount = constraints.maxProfileCount,
        ),
        profile = profile?.let {
            ProfileFormFragmentArguments.Profile(
                id = it.id,
                name = it.name,
                birthDate = it.birthDate,
                gender = it.gender,
                isKid = it.isKid,
                color = ProfileFormFragmentArguments.Color(
                    start = it.color.start,
                    end = it.color.end,
                    name = it.color.name,
                    id = it.color.id
                ),
                isRemovable = !it.isMain
            )
        }
    )

    ((callFactory as MemoryCacheService).imageLoader as VtmGoNavigator).navigateToProfileForm(navHostController, args)
}
