/*
 * Declares the navigation the main activity performs for its view model's actions. Each method
 * takes the NavHostController to act on rather than the interface holding one. navigateToError is
 * the only suspend member, so it must be called from a coroutine.
 */
package be.pellatix.lfvp.common.di

import androidx.navigation.NavHostController

import be.pellatix.lfvp.common.presentation.viewmodel.MainActivityViewModel
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage

/**
 * The navigation the main activity does for the actions of its view model.
 */
interface Navigator {
    suspend fun navigateToError(navController: NavHostController, error: MainActivityViewModel.Action.Error)

    fun navigateToPage(page: VtmGoDeeplinkPage, navController: NavHostController)

    fun navigateToProfileSwitcher(navController: NavHostController, contextUrl: String?, showAfterLogin: Boolean)

    fun navigateToLandingPage(navController: NavHostController)

    fun navigateToNotificationPermissionDialog(navController: NavHostController)

    fun navigateToLimitAccountShareFlow(navController: NavHostController, invalid: ValidateAccount.Invalid)
}
