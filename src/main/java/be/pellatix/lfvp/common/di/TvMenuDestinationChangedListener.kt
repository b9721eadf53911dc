package be.pellatix.lfvp.common.di

import androidx.navigation.NavDestination

import be.pellatix.lfvp.common.presentation.tv.TvMenuView

/**
 * Keeps the TV menu (visibility, selected item) in step with the current destination.
 */
fun interface TvMenuDestinationChangedListener {
    fun onDestinationChanged(menuView: TvMenuView, destination: NavDestination)
}
