package be.pellatix.lfvp.profile.api

import androidx.navigation.NavHostController

import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.presentation.profileFormFragmentArguments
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
    val args = profileFormFragmentArguments(profileFormType, constraints, profile)

    ((callFactory as MemoryCacheService).imageLoader as VtmGoNavigator).navigateToProfileForm(navHostController, args)
}
