package be.pellatix.lfvp.common.di

import android.view.View
import androidx.navigation.NavDestination

/**
 * Shows or hides the cast button for the destination the main NavHost moved to.
 */
fun interface ChromeCastButtonDestinationChangeListener {
    operator fun invoke(destination: NavDestination, castButton: View)
}
